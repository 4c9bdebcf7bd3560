package app.fragments;

/**
 * Callback with no arguments and no result.
 */
public interface SimpleCallback {
  void onDone();
}
