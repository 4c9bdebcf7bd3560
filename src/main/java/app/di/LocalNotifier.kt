/*
 * Posts a local notification and schedules the alarms that lead to it, using Firebase Remote
 * Config for the on/off switch, delays and repeat interval. Config is fetched first, and its
 * completion callback decides whether to post, based on the current user's type. The three
 * scheduling methods first call cancelAlarm. Each then builds a broadcast PendingIntent for
 * AlarmReceiver and computes today's trigger time from the given hour and minute plus the
 * configured minute delays. Only the repeating alarm adds the REPEATED_NOTIFICATION extra, which
 * is the flag that lets a tap open the user's second webview URL.
 */
package app.di

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.profile.UserRepositoryImpl
import app.wrapper.dispatch.DispatchKeys
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sexting.apps.near.me.free.R
import com.zalsator.android.AlarmReceiver
import com.zalsator.android.MainActivity
import com.zalsator.android.datamodel.UserType
import java.util.Calendar

object LocalNotifier {

    /**
     * Builds and posts the Whiskey webview style notification to the system.
     */
    fun showWebviewNotification(context: Context, intent: Intent?, task: Task<*>) {
        // Newly fetched values are activated only on a successful fetch; after a failure,
        // getBoolean reads whatever values were last activated, or the defaults.
        if (task.isSuccessful) {
            FirebaseRemoteConfig.getInstance().activate()
        }
        val enableLocalNotifications =
            FirebaseRemoteConfig.getInstance().getBoolean("enable_local_notifications")

        val currentUser = UserRepositoryImpl().getCurrentUser(context)

        // Nothing is posted unless the user is a WEBVIEW user and the remote switch is on.
        if (currentUser.type == UserType.WEBVIEW && enableLocalNotifications) {
            val channelId = "alarm"

            // Notification channels exist only from API 26, so older devices post on the channel
            // id without creating a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                val name = "Local Notification"
                val descriptionText = ""
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = descriptionText
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                val notificationManager =
                    context.getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(mChannel)
            }

            var notificationWebviewIntent = Intent(context, MainActivity::class.java)
            // NEW_TASK is needed to start an activity from a non-activity context such as a
            // receiver, and CLEAR_TASK drops any existing task so MainActivity starts fresh.
            notificationWebviewIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The default MainActivity target is replaced only when the triggering intent carries
            // REPEATED_NOTIFICATION=true and webviewUrl2 is non-blank. In that case a tap opens
            // the URL with ACTION_VIEW.
            if (intent?.getBooleanExtra("REPEATED_NOTIFICATION", false) == true) {
                val webviewUrlString = currentUser.webviewUrl2
                if (!webviewUrlString.isNullOrBlank()) {
                    notificationWebviewIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(currentUser.webviewUrl2))
                }
            }
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
            builder.setSmallIcon(R.drawable.notifications_icon)
            builder.setColor(Color.RED)
            builder.setContentTitle(context.getString(R.string.whiskeynotification_title))
            builder.setContentText(context.getString(R.string.whiskeynotification_message))
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setGroup("com.meetly.DEFAULT_GROUP")

            // Request code 0 with FLAG_IMMUTABLE wraps whichever of the two intents was chosen
            // above, and the system cannot alter it later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                notificationWebviewIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)

            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // The id comes from the current time truncated to Int plus 124, so successive posts
            // normally get different ids and appear as separate notifications instead of replacing
            // each other.
            notificationManagerCompat.notify(
                System.currentTimeMillis().toInt() + 124,
                builder.build()
            )
        }
    }

    /**
     * Fetch remote config and show the Whiskey notification.
     */
    @JvmStatic fun fetchConfigAndNotify(context: Context, intent: Intent?) {
        // The argument is a cache expiration in seconds: values fetched within the last hour are
        // reused without a network call. The listener runs on the main executor and calls
        // showWebviewNotification whether the fetch succeeded or failed.
        FirebaseRemoteConfig.getInstance().fetch(3600L)
            .continueWith(DispatchKeys.PASS_RESULT).addOnCompleteListener(
                context.mainExecutor,
                OnCompleteListener { task ->
                    showWebviewNotification(context, intent, task)
                })
    }

    /**
     * Cancels the scheduled repeating local notification alarm (request code 557).
     */
    fun cancelAlarm(context: Context) {
        // AlarmManager.cancel removes alarms whose PendingIntent matches this one by request code
        // and intent filter (component AlarmReceiver). Extras are not part of that match.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent =
            Intent(context, AlarmReceiver::class.java)

        val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
            context,
            557,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        var message = "CANCEL INTENT IS NULL"
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
            message = "CANCELING ALARM INTENT"
        }
        Log.d("ALARM_DEBUG", message)
    }

    /**
     * Schedules an inexact repeating alarm with both configured delays and the configured interval in hours.
     */
    @JvmStatic fun scheduleRepeatingAlarm(context: Context, localHour : Int, localMinute : Int) {
        // Cancelling first clears any earlier alarm with request code 557 before a new schedule is
        // set.
        cancelAlarm(context)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, AlarmReceiver::class.java)
        // This extra is what showWebviewNotification checks to decide whether a tap opens
        // webviewUrl2.
        intent.putExtra("REPEATED_NOTIFICATION", true)

        // FLAG_CANCEL_CURRENT discards any existing matching PendingIntent, so the new extra is
        // the one delivered.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            557,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, localHour)
            set(Calendar.MINUTE, localMinute)

            // Calendar.add rolls past the hour and day. For example, 23:50 with delays of 15 and 5
            // minutes gives 00:10 on the next day, and 09:30 with delays of 45 and 15 gives 10:30.
            add(
                Calendar.MINUTE,
                FirebaseRemoteConfig.getInstance().getDouble("push_notification_delay_second")
                    .toInt() + FirebaseRemoteConfig.getInstance()
                    .getDouble("push_notification_delay").toInt()
            )

        }

        // The interval is whole hours times the truncated config value. For example, 3.0 gives
        // 10,800,000 ms, and 2.9 truncates to 2 hours. Inexact repeating lets the system shift
        // delivery to batch it with other alarms.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_HOUR * FirebaseRemoteConfig.getInstance()
                .getDouble("push_notification_interval")
                .toInt(),
            pendingIntent
        )
    }

    /**
     * Schedules an exact alarm at the local time plus the configured delay.
     */
    @JvmStatic fun scheduleExactAlarm(context: Context, localHour : Int, localMinute : Int) {
        cancelAlarm(context)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent =
            Intent(context, AlarmReceiver::class.java)

        // Request code 555 keeps this one-shot alarm separate from the repeating alarm's 557. No
        // REPEATED_NOTIFICATION extra is added, so a tap on the resulting notification opens
        // MainActivity.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            555,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        // Only today's date is used. If the local time plus the delay is already past,
        // AlarmManager delivers an RTC alarm right away.
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, localHour)
            set(Calendar.MINUTE, localMinute)
            add(
                Calendar.MINUTE,
                FirebaseRemoteConfig.getInstance().getDouble("push_notification_delay").toInt()
            )
        }

        // setExact asks for delivery at the computed millisecond with device wake-up, unlike the
        // inexact repeating variant.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }

    /**
     * Schedules an exact alarm at the local time plus the second and the regular configured delay.
     */
    @JvmStatic fun scheduleExactAlarmWithSecondDelay(context: Context, localHour : Int,localMinute : Int) {
        cancelAlarm(context)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent =
            Intent(context, AlarmReceiver::class.java)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            555,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, localHour)
            set(Calendar.MINUTE, localMinute)

            // This adds both delays, the same sum the repeating alarm uses. For example, 14:00
            // with push_notification_delay_second 30 and push_notification_delay 10 fires at
            // 14:40.
            add(
                Calendar.MINUTE,
                FirebaseRemoteConfig.getInstance().getDouble("push_notification_delay_second")
                    .toInt() +
                        FirebaseRemoteConfig.getInstance().getDouble("push_notification_delay")
                            .toInt()
            )
        }
        // This is a single exact delivery with request code 555, so it replaces any pending alarm
        // created by scheduleExactAlarm.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }

}
