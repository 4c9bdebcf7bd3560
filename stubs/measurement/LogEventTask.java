// Stand-in for a Play services measurement task (play-services-measurement is not served): logs an event.
package measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    private final AppMeasurementDelegate delegate;
    private final String origin;
    private final String name;
    private final Bundle bundle;

    public LogEventTask(AppMeasurementDelegate delegate, String origin, String name, Bundle bundle) {
        this.delegate = delegate;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        delegate.logEvent(origin, name, bundle);
    }
}
