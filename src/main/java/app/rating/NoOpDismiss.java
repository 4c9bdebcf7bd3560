/*
 * A zero-argument function that does nothing and returns Unit; MatchDialogFragment uses its shared
 * INSTANCE as the default onDismiss.
 */
package app.rating;

public final class NoOpDismiss extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final NoOpDismiss INSTANCE = new NoOpDismiss();

    public NoOpDismiss() {
        super(0);
    }

    @Override
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
