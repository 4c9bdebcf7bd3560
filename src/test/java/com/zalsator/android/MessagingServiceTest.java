/*
 * Feeds hand-built Firebase messages to XMatchMessagingService under Robolectric and reads back
 * what the notification manager shadow recorded. A message with a notification part posts a
 * high-importance notification on the "xmatch_default" channel whose tap intent opens
 * MainActivity. If the stored current user has a locked web view, the tap instead opens that
 * user's second web view URL. A data-only message posts nothing, and the real user repository
 * keeps the stored user across calls within a test.
 */
package com.zalsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import app.profile.UserRepositoryImpl;

import com.google.firebase.messaging.RemoteMessage;
import com.zalsator.android.datamodel.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /**
     * Builds the raw bundle a RemoteMessage wraps; the "gcm.n." keys make up the notification
     * part, and without them only the "promo" data entry remains.
     */
    private static RemoteMessage message(boolean withNotification) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("promo", "1");
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "New match");
            bundle.putString("gcm.n.body", "Someone likes you");
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Asserts exactly one notification was posted and returns the intent saved in its content
     * PendingIntent, read through the PendingIntent shadow.
     */
    private static Intent contentIntentOfOnly(ShadowNotificationManager manager) {
        assertEquals(1, manager.size());
        return shadowOf(manager.getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void notificationPayloadPostsNotificationOpeningAppOrLockedUrl() {
        Context context = RuntimeEnvironment.getApplication();
        XMatchMessagingService service = Robolectric.setupService(XMatchMessagingService.class);
        // Field injection has already run inside setupService and supplied the concrete
        // repository.
        assertTrue(service.userRepository instanceof UserRepositoryImpl);
        ShadowNotificationManager manager =
                shadowOf(context.getSystemService(NotificationManager.class));

        service.onMessageReceived(message(true));

        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                context.getSystemService(NotificationManager.class)
                        .getNotificationChannel("xmatch_default").getImportance());
        Notification notification = manager.getAllNotifications().get(0);
        assertEquals("xmatch_default", notification.getChannelId());
        assertEquals("New match", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Someone likes you", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Color.RED, notification.color);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = contentIntentOfOnly(manager);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The flags must equal NEW_TASK plus CLEAR_TASK exactly, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags());

        User locked = new User();
        locked.setWebviewLocked(true);
        locked.setWebviewUrl2("https://locked.example/page");
        // Storing a locked user changes what the next notification opens.
        new UserRepositoryImpl().saveCurrentUser(context, locked);
        // Clearing posted notifications lets contentIntentOfOnly see only the second one.
        context.getSystemService(NotificationManager.class).cancelAll();
        service.onMessageReceived(message(true));

        Intent view = contentIntentOfOnly(manager);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://locked.example/page", view.getDataString());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        XMatchMessagingService service = Robolectric.setupService(XMatchMessagingService.class);
        service.onMessageReceived(message(false));
        NotificationManager manager =
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // No notification part means nothing reaches the manager, not even for the "promo" data
        // entry.
        assertEquals(0, shadowOf(manager).size());
    }
}
