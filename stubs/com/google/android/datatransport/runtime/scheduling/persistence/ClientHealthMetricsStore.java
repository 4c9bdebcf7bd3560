// Stand-in for data-transport runtime 3.1's ClientHealthMetricsStore (not in the served transport-runtime 3.0.0).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface ClientHealthMetricsStore {
    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);

    void resetClientMetrics();

    ClientMetrics loadClientMetrics();
}
