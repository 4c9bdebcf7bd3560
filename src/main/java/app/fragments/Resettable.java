package app.fragments;

/**
 * Implemented by anything that can be reset.
 */
public interface Resettable {

    void reset();
}
