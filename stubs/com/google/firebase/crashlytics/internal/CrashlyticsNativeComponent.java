// Stand-in for Crashlytics' CrashlyticsNativeComponent (Crashlytics is not served).
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
