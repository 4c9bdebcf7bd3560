// Stand-in for Crashlytics' CrashlyticsReportWithSessionId (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsReportWithSessionId {
    private final String sessionId;

    public CrashlyticsReportWithSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
