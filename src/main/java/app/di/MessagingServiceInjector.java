/*
 * Injector contract for the messaging service; it is called with the service instance so that its
 * dependencies can be filled in.
 */
package app.di;

import com.zalsator.android.XMatchMessagingService;

public interface MessagingServiceInjector {

    void injectMessagingService(XMatchMessagingService service);

}
