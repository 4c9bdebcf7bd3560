// Stand-in for Remote Config's ConfigFetchHandler (Remote Config is not served): only its fetch response type.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
