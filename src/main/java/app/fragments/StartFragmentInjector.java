package app.fragments;

/**
 * Injects the start fragment; called once from its Hilt base class.
 */
public interface StartFragmentInjector {
    /**
     * The base class casts its generated component to this type, so that component must implement
     * it.
     */
    void injectStart();
}
