package app.fragments;

/**
 * Injects the card stack fragment; called once from its Hilt base class.
 */
public interface CardStackFragmentInjector {

    void injectCardStack();
}
