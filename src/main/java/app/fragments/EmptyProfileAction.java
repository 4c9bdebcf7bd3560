/*
 * Zero-argument callback that does nothing and returns Unit. One shared instance serves every
 * caller.
 */
package app.fragments;

public final class EmptyProfileAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public static final EmptyProfileAction instance = new EmptyProfileAction();

  public EmptyProfileAction() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return kotlin.Unit.INSTANCE;
  }
}
