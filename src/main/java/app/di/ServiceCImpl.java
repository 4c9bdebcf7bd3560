/*
 * Injects the messaging service by giving it a new UserRepositoryImpl on each call.
 */
package app.di;

import app.profile.UserRepositoryImpl;

import com.zalsator.android.XMatchMessagingService;

public final class ServiceCImpl extends ServiceC {

    @Override
    public final void injectMessagingService(XMatchMessagingService messagingService) {
        messagingService.userRepository = new UserRepositoryImpl();
    }
}
