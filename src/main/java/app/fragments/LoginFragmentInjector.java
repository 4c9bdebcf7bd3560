package app.fragments;

/**
 * Injects the login fragment; called once from its Hilt base class.
 */
public interface LoginFragmentInjector {

    void injectLogin();
}
