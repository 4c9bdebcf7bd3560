package app.fragments;

/**
 * Does nothing when invoked; use the shared instance.
 */
public final class UnitAction extends kd.j_2 implements jd.a_2 {
  public static final UnitAction instance = new UnitAction();

  public UnitAction() {
    super(0);
  }

  @Override
  public final Object d() {
    return bd.j_2.a;
  }
}
