/*
 * Application base that owns the singleton component and injects itself once at startup. The
 * component manager builds a SingletonComponent through its supplier, wrapping this application in
 * an ApplicationContextModule. onCreate fetches that component before the framework's onCreate
 * runs.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;


public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return new SingletonComponent(new ApplicationContextModule(BaseApplication.this));
            }
        });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before inject runs, so a repeated onCreate or an inject that throws
        // never injects a second time.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject();
        }
        super.onCreate();
    }
}
