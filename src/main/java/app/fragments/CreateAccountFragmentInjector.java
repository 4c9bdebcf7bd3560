package app.fragments;

/**
 * Injects the create-account fragment; called once from its Hilt base class.
 */
public interface CreateAccountFragmentInjector {
    /**
     * Reached only through a cast of the generated component, which must implement this interface.
     */
    void injectCreateAccount();
}
