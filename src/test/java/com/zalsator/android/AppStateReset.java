package com.zalsator.android;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates the manifest's application (DarkRedApp) for every test in one process, but the
 * app installs Picasso's process-wide singleton, which refuses a second install. Before each
 * application set-up the singleton of the previous test is dropped.
 */
public final class AppStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> picasso = Class.forName("com.squareup.picasso.Picasso", false, getClass().getClassLoader());
            // Before the first app set-up the class is not initialized yet (and cannot be: its
            // initializer needs the main looper, which does not exist at this point).
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            if (((sun.misc.Unsafe) theUnsafe.get(null)).shouldBeInitialized(picasso)) {
                return;
            }
            Field singleton = picasso.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
