// Stand-in for a Play services measurement task (play-services-measurement is not served): mode 0 sets the user id, mode 1 answers the app instance id.
package measurement;

public final class IdentifierTask implements Runnable {
    private final AppMeasurementDelegate delegate;
    private final Object argument;
    private final int mode;

    public IdentifierTask(AppMeasurementDelegate delegate, Object argument, int mode) {
        this.delegate = delegate;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            delegate.setUserIdentifier((String) argument);
        } else {
            ((ResultHolder) argument).deliver(delegate.getAppInstanceId());
        }
    }
}
