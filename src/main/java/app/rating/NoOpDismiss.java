package app.rating;

/**
 * Stateless default for onDismiss; one shared instance serves every dialog.
 */
public final class NoOpDismiss extends kd.j_2 implements jd.a_2 {
    public static final NoOpDismiss INSTANCE = new NoOpDismiss();

    public NoOpDismiss() {
        super(0);
    }

    @Override
    public final Object d() {
        return bd.j_2.a;
    }
}
