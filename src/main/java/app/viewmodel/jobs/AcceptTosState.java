package app.viewmodel.jobs;

/**
 * State of the terms-flow label job (acceptTosLabelCoroutine), observed by the location screen.
 */
public enum AcceptTosState {
    STATE_IDLE,
    STATE_RUNNING,
    STATE_DONE
}
