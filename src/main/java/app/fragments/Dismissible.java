package app.fragments;

/**
 * Implemented by anything that can be told to dismiss itself.
 */
public interface Dismissible {

    void dismiss();
}
