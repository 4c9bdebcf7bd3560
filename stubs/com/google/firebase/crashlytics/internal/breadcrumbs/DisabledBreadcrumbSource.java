// Stand-in for Crashlytics' DisabledBreadcrumbSource (Crashlytics is not served): a source that never reports.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
    }
}
