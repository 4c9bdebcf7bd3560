// Stand-in for data-transport runtime 3.1's LogEventDropped (not in the served transport-runtime 3.0.0).
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
