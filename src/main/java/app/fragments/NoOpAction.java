/*
 * Zero-argument callback that does nothing and returns Unit. DialogClickListener passes its shared
 * instance as the negative action of the block prompt.
 */
package app.fragments;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final NoOpAction instance = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return kotlin.Unit.INSTANCE;
  }
}
