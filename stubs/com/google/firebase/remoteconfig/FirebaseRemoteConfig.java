// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): values come from a
// properties file named by the system property "remoteconfig.file" (read again on each fetch).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String SETTINGS_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    /** Cache of fetched configs and the A/B testing client: left null here; callers that need them set them. */
    public com.google.firebase.remoteconfig.internal.ConfigCacheClient fetchedConfigsCache;
    public com.google.firebase.abt.FirebaseABTesting firebaseAbt;

    private Properties fetched;
    private Properties active;
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
        // values activated on an earlier run are kept on disk: start with them
        active = load();
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    private static Properties load() {
        Properties p = new Properties();
        String path = System.getProperty(SETTINGS_PROPERTY);
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                p.load(in);
            } catch (IOException ignored) {
            }
        }
        return p;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public synchronized Task<Void> fetch() {
        fetched = load();
        return Tasks.forResult(null);
    }

    /** The interval is not enforced: every fetch reads the settings file again. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return fetch();
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    /** One map per array element, holding each JSON object's keys and string values. */
    public static java.util.List<java.util.Map<String, String>> toExperimentInfoMaps(org.json.JSONArray array)
            throws org.json.JSONException {
        java.util.List<java.util.Map<String, String>> maps = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            org.json.JSONObject object = array.getJSONObject(i);
            java.util.Map<String, String> map = new java.util.HashMap<>();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        String v = getString(key).trim();
        return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
