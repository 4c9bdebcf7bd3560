package app.fragments;

/**
 * Injects the location fragment; called once from its Hilt base class.
 */
public interface LocationFragmentInjector {
    /**
     * The generated component must implement this, since HiltLocationFragmentBase casts to it
     * before calling.
     */
    void injectLocation();
}
