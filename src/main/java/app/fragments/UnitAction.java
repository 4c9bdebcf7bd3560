/*
 * Zero-argument callback that does nothing and returns Unit. One shared instance is reused.
 */
package app.fragments;

public final class UnitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final UnitAction instance = new UnitAction();

  public UnitAction() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return kotlin.Unit.INSTANCE;
  }
}
