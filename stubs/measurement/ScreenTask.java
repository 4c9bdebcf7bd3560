// Stand-in for a Play services measurement task (play-services-measurement is not served): mode 0 answers the current screen name, mode 1 its class.
package measurement;

public final class ScreenTask implements Runnable {
    private final AppMeasurementDelegate delegate;
    private final Object argument;
    private final int mode;

    public ScreenTask(AppMeasurementDelegate delegate, Object argument, int mode) {
        this.delegate = delegate;
        this.argument = argument;
        this.mode = mode;
    }

    @Override
    public void run() {
        ((ResultHolder) argument).deliver(mode == 0 ? delegate.getCurrentScreenName() : delegate.getCurrentScreenClass());
    }
}
