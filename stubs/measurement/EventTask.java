// Stand-in for a Play services measurement task (play-services-measurement is not served): mode 0 sets default event parameters, mode 1 answers the GMP app id.
package measurement;

public final class EventTask implements Runnable {
    private final AppMeasurementDelegate delegate;
    private final Object argument;
    private final int mode;

    public EventTask(AppMeasurementDelegate delegate, Object argument, int mode) {
        this.delegate = delegate;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            delegate.setDefaultEventParameters((android.os.Bundle) argument);
        } else {
            ((ResultHolder) argument).deliver(delegate.getGmpAppId());
        }
    }
}
