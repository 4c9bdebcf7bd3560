package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ServiceCImpl extends this and supplies injectMessagingService.
 */
public abstract class ServiceC implements MessagingServiceInjector,
    ServiceComponent,
    GeneratedComponent {
}
