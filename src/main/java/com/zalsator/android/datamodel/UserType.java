package com.zalsator.android.datamodel;

/**
 * Whether user is a web view or native view user
 */
public enum UserType {
    NONE,
    WEBVIEW,
    NATIVE
}
