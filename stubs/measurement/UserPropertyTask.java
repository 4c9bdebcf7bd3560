// Stand-in for a Play services measurement task (play-services-measurement is not served): mode 0 deletes user properties, mode 1 answers the session id.
package measurement;

public final class UserPropertyTask implements Runnable {
    private final AppMeasurementDelegate delegate;
    private final Object argument;
    private final int mode;

    public UserPropertyTask(AppMeasurementDelegate delegate, Object argument, int mode) {
        this.delegate = delegate;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            delegate.deleteUserProperties((String) argument);
        } else {
            ((ResultHolder) argument).deliver(delegate.generateSessionId());
        }
    }
}
