// Stand-in for a library's registry of requests in flight (its real type is not public).
package requests;

import java.util.HashSet;
import java.util.Set;

public final class RequestRegistry {
    public static final RequestRegistry instance = new RequestRegistry();
    public final Set<RequestTracker> trackers = new HashSet<>();

    public synchronized void add(RequestTracker tracker) {
        trackers.add(tracker);
    }

    public synchronized void remove(RequestTracker tracker) {
        trackers.remove(tracker);
    }
}
