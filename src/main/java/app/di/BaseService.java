package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * MessagingServiceInjector2 extends this and supplies injectMessagingService.
 */
public abstract class BaseService implements MessagingServiceInjector,
    ServiceComponent,
    GeneratedComponent {
}
