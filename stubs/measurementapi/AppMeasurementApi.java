// Stand-in for Play services measurement's app-measurement API interface (play-services-measurement is not served).
package measurementapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Lists the same operations as AppMeasurementDelegate, where generateSessionId returns Long and
 * the writes are protected.
 */
public interface AppMeasurementApi {
    List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix);

    int getMaxUserProperties(String origin);

    Map<String, Object> getUserProperties(String origin, String propertyNamePrefix, boolean includeInternalProperties);

    void setConditionalUserProperty(String origin, String propertyNamePrefix, Bundle bundle);

    void logEvent(String origin, String name, Bundle bundle);

    void deleteUserProperties(String name);

    long generateSessionId();

    void setUserIdentifier(String userId);

    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();

    void setDefaultEventParameters(Bundle bundle);
}
