package app.fragments;

/**
 * Does nothing when invoked; use the shared instance.
 */
public final class NoOpAction extends kd.j_2 implements jd.a_2 {
  public static final NoOpAction instance = new NoOpAction();

  public NoOpAction() {
    super(0);
  }

  @Override
  public final Object d() {
    return bd.j_2.a;
  }
}
