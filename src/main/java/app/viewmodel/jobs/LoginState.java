package app.viewmodel.jobs;

/**
 * State of the login job (loginCoroutine), observed by the login screen.
 */
public enum LoginState {
    IDLE,
    RUNNING,
    SUCCESS,
    FAILED
}
