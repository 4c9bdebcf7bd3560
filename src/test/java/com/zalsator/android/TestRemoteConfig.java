package com.zalsator.android;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.io.File;
import java.io.FileWriter;

/** Gives the Remote Config stand-in the given properties, through the settings file it reads. */
public final class TestRemoteConfig {
    private TestRemoteConfig() {
    }

    public static void use(String properties) throws Exception {
        File file = File.createTempFile("remote-config", ".properties");
        try (FileWriter out = new FileWriter(file)) {
            out.write(properties);
        }
        System.setProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY, file.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }
}
