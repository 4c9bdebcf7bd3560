package app.di;

import app.components.ComponentMarker;

/**
 * MessagingServiceInjector2 extends this and supplies injectMessagingService.
 */
public abstract class BaseService implements MessagingServiceInjector,
    ComponentMarker {
}
