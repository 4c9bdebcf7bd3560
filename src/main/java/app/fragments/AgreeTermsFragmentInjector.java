package app.fragments;

/**
 * Injects the terms fragment; called once from its Hilt base class.
 */
public interface AgreeTermsFragmentInjector {
  void injectAgreeTerms();
}
