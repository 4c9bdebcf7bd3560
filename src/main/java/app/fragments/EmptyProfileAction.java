package app.fragments;

/**
 * Does nothing when invoked; use the shared instance.
 */
public final class EmptyProfileAction extends kd.j_2 implements jd.a_2 {

  public static final EmptyProfileAction instance = new EmptyProfileAction();

  public EmptyProfileAction() {
    super(0);
  }

  @Override
  public final Object d() {
    return bd.j_2.a;
  }
}
