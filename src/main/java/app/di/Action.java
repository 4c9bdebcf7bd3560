package app.di;

/**
 * A no-argument callback run for its side effect.
 */
public interface Action {
    public void perform();
}
