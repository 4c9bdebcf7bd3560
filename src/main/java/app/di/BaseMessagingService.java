/*
 * Messaging service base that creates its service component on first use and injects itself once
 * in onCreate. Creation uses double-checked locking on componentLock with a volatile field, so
 * concurrent first calls build only one manager.
 */
package app.di;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zalsator.android.XMatchMessagingService;

public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Called only so that the manager exists, which keeps the returned field from being null.
        generatedComponent();
        return componentManager;
    }

    @Override
    public final void onCreate() {
        // The casts need the component to implement MessagingServiceInjector and this object to be
        // an XMatchMessagingService, or a ClassCastException follows.
        if (!injected) {
            injected = true;
            ((MessagingServiceInjector) generatedComponent())
                .injectMessagingService((XMatchMessagingService) this);
        }
        super.onCreate();
    }
}
