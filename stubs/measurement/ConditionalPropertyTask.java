// Stand-in for a Play services measurement task (play-services-measurement is not served): sets a conditional user property.
package measurement;

import android.os.Bundle;

public final class ConditionalPropertyTask implements Runnable {
    private final AppMeasurementDelegate delegate;
    private final String origin;
    private final String name;
    private final Bundle bundle;

    public ConditionalPropertyTask(AppMeasurementDelegate delegate, String origin, String name, Bundle bundle) {
        this.delegate = delegate;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        delegate.setConditionalUserProperty(origin, name, bundle);
    }
}
