// Stand-in for Play services measurement's SDK delegate (play-services-measurement is not served).
// Queued tasks run one at a time on a background thread against the measurement service, which is
// the methods below the reads; with no service on this machine they record nothing and answer null.
package measurement;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppMeasurementDelegate {
    public int idCounter;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "measurement");
        thread.setDaemon(true);
        return thread;
    });

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        return Collections.emptyList();
    }

    public int getMaxUserProperties(String origin) {
        return 0;
    }

    public Map<String, Object> getUserProperties(String origin, String propertyNamePrefix,
            boolean includeInternalProperties) {
        return Collections.emptyMap();
    }

    // The measurement service, called by the queued tasks.

    protected void setConditionalUserProperty(String origin, String propertyNamePrefix, Bundle bundle) {
    }

    protected void logEvent(String origin, String name, Bundle bundle) {
    }

    protected void deleteUserProperties(String s) {
    }

    protected Long generateSessionId() {
        return null;
    }

    protected void setUserIdentifier(String s) {
    }

    protected String getAppInstanceId() {
        return null;
    }

    protected String getCurrentScreenClass() {
        return null;
    }

    protected String getCurrentScreenName() {
        return null;
    }

    protected String getGmpAppId() {
        return null;
    }

    protected void setDefaultEventParameters(Bundle bundle) {
    }
}
