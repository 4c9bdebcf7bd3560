package app.di;

/**
 * Injects MainActivity; called once from its Hilt base class through MainActivityInjector.
 */
public interface MainActivityGeneratedInjector {
    public void injectMainActivity();
}
