package com.zalsator.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;

import app.di.BaseMessagingService;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import app.profile.ProfileRepository;

/**
 * Service that handles push notifications from FCM
 */
public final class XMatchMessagingService extends BaseMessagingService {
    public final String logTag = "FirebaseCloudMessaging";

    @Override
    public void onMessageReceived(RemoteMessage message) {

        Log.d(logTag, "From: " + message.getFrom());

        // Check if message contains a data payload.
        if (!message.getData().isEmpty()) {
            Log.d(logTag, "Message data payload: " + message.getData());
        }

        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = message.getNotification();

        // Data-only messages are logged and produce no notification.
        if (notification != null) {

            String body = notification.getBody();
            String title = notification.getTitle();
            Log.d(logTag, "Message Notification Body: " + body);

            String NOTIFICATION_CHANNEL_ID = "xmatch_default";
            String NOTIFICATION_CHANNEL_NAME = "Firebase Notification";
            String NOTIFICATION_CHANNEL_DESCRIPTION = "";

            //Android Oreo requires a channel for notifications
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Re-creating a channel with an existing ID does not reset the importance the user
                // chose.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(NOTIFICATION_CHANNEL_DESCRIPTION);

                NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Intent intent = new Intent(this, MainActivity.class);

            // CLEAR_TASK together with NEW_TASK replaces any existing task of the app with
            // MainActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Get the current user to see if the webview is locked
            User user = userRepository.getCurrentUser(this);

            // If the webview is locked, the notification opens the second webview URL instead
            if (user.getWebviewLocked()) {
                // The URL intent replaces MainActivity only when url2 is not blank.
                String url2 = user.getWebviewUrl2();
                boolean url2NotEmpty = url2 != null && !StringsKt.isBlank(url2);
                if (url2NotEmpty) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                }
            }

            long now = System.currentTimeMillis();

            // The cast keeps the low 32 bits of the time, so the ID can be negative and repeats
            // about every 49.7 days (2^32 ms).
            int NOTIFICATION_ID = 128 + (int)now;

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            notificationBuilder.setSmallIcon(R.drawable.notifications_icon);
            notificationBuilder.setColor(Color.RED);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setGroup("com.xmatch.DEFAULT_GROUP");
            // Request code 0 is shared, so an equal intent returns the existing PendingIntent.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            notificationBuilder.setAutoCancel(true);
            Notification builtNotification = notificationBuilder.build();

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, builtNotification);

        }
    }

    /**
     * Must be injected before a message arrives.
     */
    @Inject
    public ProfileRepository userRepository;

}
