// Stand-in for Play services measurement's SDK delegate (play-services-measurement is not served).
// Queued tasks run one at a time on a background thread against the measurement service, which is
// the methods below the reads. Here that service lives in memory: logged events, default event
// parameters, conditional user properties and the user id are kept and answered from; the app
// instance id is made once, a session id anew on each call. What nothing here sets (the current
// screen, the GMP app id from google-services values) answers null.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AppMeasurementDelegate {
    // The service's limit on user properties per origin.
    private static final int MAX_USER_PROPERTIES = 25;

    public int idCounter;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "measurement");
        thread.setDaemon(true);
        return thread;
    });

    private final List<Bundle> loggedEvents = new ArrayList<>();
    private final Bundle defaultEventParameters = new Bundle();
    private final List<Bundle> conditionalUserProperties = new ArrayList<>();
    private final AtomicLong lastSessionId = new AtomicLong(System.currentTimeMillis());
    private String userIdentifier;
    private String appInstanceId;

    public void submit(Runnable task) {
        executor.execute(task);
    }

    public synchronized List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        List<Bundle> matching = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if (matches(property, origin, propertyNamePrefix)) {
                matching.add(new Bundle(property));
            }
        }
        return matching;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public synchronized Map<String, Object> getUserProperties(String origin, String propertyNamePrefix,
            boolean includeInternalProperties) {
        Map<String, Object> values = new HashMap<>();
        for (Bundle property : conditionalUserProperties) {
            String name = property.getString("name");
            if (matches(property, origin, propertyNamePrefix)
                    && (includeInternalProperties || !name.startsWith("_"))) {
                values.put(name, property.get("value"));
            }
        }
        return values;
    }

    private static boolean matches(Bundle property, String origin, String propertyNamePrefix) {
        String name = property.getString("name");
        return (origin == null || origin.equals(property.getString("origin")))
                && (propertyNamePrefix == null || name.startsWith(propertyNamePrefix));
    }

    // The measurement service, called by the queued tasks.

    protected synchronized void setConditionalUserProperty(String origin, String propertyNamePrefix, Bundle bundle) {
        Bundle property = bundle == null ? new Bundle() : new Bundle(bundle);
        property.putString("origin", origin);
        property.putString("name", propertyNamePrefix);
        conditionalUserProperties.removeIf(kept -> propertyNamePrefix.equals(kept.getString("name"))
                && origin.equals(kept.getString("origin")));
        conditionalUserProperties.add(property);
    }

    protected synchronized void logEvent(String origin, String name, Bundle bundle) {
        Bundle params = new Bundle(defaultEventParameters);
        if (bundle != null) {
            params.putAll(bundle);
        }
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        loggedEvents.add(event);
    }

    protected synchronized void deleteUserProperties(String name) {
        conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
    }

    protected Long generateSessionId() {
        return lastSessionId.incrementAndGet();
    }

    protected synchronized void setUserIdentifier(String userId) {
        userIdentifier = userId;
    }

    protected synchronized String getAppInstanceId() {
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString().replace("-", "");
        }
        return appInstanceId;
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

    protected synchronized void setDefaultEventParameters(Bundle bundle) {
        if (bundle == null) {
            defaultEventParameters.clear();
        } else {
            defaultEventParameters.putAll(bundle);
        }
    }
}
