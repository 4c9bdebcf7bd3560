/*
 * Callback carrying one boolean outcome, true for success.
 */
package app.scheduler;

public interface ResultListener {
    void onResult(boolean isSuccess);
}
