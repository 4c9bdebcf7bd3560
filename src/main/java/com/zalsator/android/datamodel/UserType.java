package com.zalsator.android.datamodel;

/**
 * Whether user is a web view or native view user
 */
public enum UserType {
    /**
     * AgreeTermsFragment schedules its alarms only for WEBVIEW users.
     */
    NONE,
    WEBVIEW,
    NATIVE
}
