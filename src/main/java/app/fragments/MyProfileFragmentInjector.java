package app.fragments;

/**
 * Injects the profile fragment; called once from its Hilt base class.
 */
public interface MyProfileFragmentInjector {

    void injectMyProfile();
}
