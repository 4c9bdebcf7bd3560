package app.di;

import android.app.Application;

import app.components.ComponentHolder;

import com.zalsator.android.DarkRedApp;

public abstract class BaseApplication extends Application implements ComponentHolder {
    public final dagger.hilt.android.internal.managers.d_2 componentManager =
        new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

    /**
     * Makes onCreate inject at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.h();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so fields are set before any superclass work. The
        // flag is set before injecting, so a failed inject is not retried.
        if (!injected) {
            injected = true;
            // Fails fast if this application is not a DarkRedApp.
            DarkRedApp app = (DarkRedApp) this;
            ((ApplicationInjector) generatedComponent()).inject();
        }
        super.onCreate();
    }
}
