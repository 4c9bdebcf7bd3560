// Stand-in for Crashlytics' BreadcrumbHandler (Crashlytics is not served).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}
