package app.fragments;

/**
 * Implemented by anything that can be asked to refresh.
 */
public interface Refreshable {

    void refresh();
}
