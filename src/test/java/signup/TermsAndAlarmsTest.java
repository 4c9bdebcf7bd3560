/*
 * Robolectric tests of the terms screen and the local notification alarms. openTerms() reaches the
 * terms screen through a login, with Remote Config holding the notification delays. It then stores
 * a user of the requested type, which decides what the agree button does: alarms and a
 * notification permission request for a webview user, straight on for a native one. The alarm
 * tests skip the UI. They send the broadcast to AlarmReceiver themselves and read the
 * notifications posted.
 */
package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.AlarmReceiver;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class TermsAndAlarmsTest extends SignupTestBase {

    /** Logs in from the start screen, which leads to the terms screen; the stored user is then the given one. */
    void openTerms(UserType type) throws Exception {
        // The delays, the six-hour interval and the enable flag feed the alarm assertions below.
        remoteConfig("push_notification_delay=5\npush_notification_delay_second=10\npush_notification_interval=6\n"
                + "enable_local_notifications=true\n");
        launch();
        // The start screen and the login screen both use the login_button id. The first click
        // opens login, the second after typing submits.
        click(R.id.login_button);
        ((EditText) view(R.id.email_input_text)).setText("tester@mail.example");
        ((EditText) view(R.id.password_input_text)).setText("PASSWORD_PLACEHOLDER");
        click(R.id.login_button);
        // Waits past the delayed login answer, as in LoginTest.
        idleFor(2100);
        assertEquals(R.id.agreeTermsFragment, destination());
        User user = user(type);
        user.setWebviewUrl2("https://content.test/second");
        // Stored after arriving, this replaces any user saved earlier in the flow. The agree
        // handling therefore sees the requested type, with a second URL set.
        store(user);
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void webviewUserWithNotificationsAllowedGetsTheAlarmsAndTheCardStack() throws Exception {
        openTerms(UserType.WEBVIEW);
        // Granted before agreeing, so no permission request has to be answered and alarms are
        // scheduled at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Taken before the click, so the expected time does not lag behind the scheduling.
        long now = System.currentTimeMillis();
        click(R.id.agree_button);
        assertEquals(R.id.cardStackFragment, destination());
        // The two exact alarms share one PendingIntent (code 555), so the later one replaces the
        // first; the repeating one (code 557) comes every push_notification_interval hours.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(now);
        // Both remaining alarms are expected at the clock minute 15 minutes after now.
        at.add(Calendar.MINUTE, 15);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Comparing minute of day tolerates seconds of drift, though a minute boundary crossed
            // between now and scheduling would break it.
            assertEquals(at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE), minuteOfDay(alarm.getTriggerAtMs()));
        }
        // push_notification_interval=6 gives 6 × 3,600,000 = 21,600,000 ms.
        assertTrue(alarms.stream().anyMatch(alarm -> alarm.getIntervalMs() == 6 * 3600000L));
    }

    static int minuteOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    @Test
    public void webviewUserRefusingNotificationsGoesOnWithoutAlarms() throws Exception {
        openTerms(UserType.WEBVIEW);
        click(R.id.agree_button);
        // Without the grant, agreeing asks for POST_NOTIFICATIONS. The test answers denied itself
        // with the request's own code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(R.id.cardStackFragment, destination());
        // Refusal still moves on, but nothing is scheduled.
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void nativeUserGoesStraightToTheCardStack() throws Exception {
        openTerms(UserType.NATIVE);
        click(R.id.agree_button);
        assertEquals(R.id.cardStackFragment, destination());
        // A native user causes no permission request at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void backLeavesTheTerms() throws Exception {
        openTerms(UserType.NATIVE);
        // Back goes up to the login screen, whose kept SUCCESS state leads on to the terms again.
        assertEquals(R.id.loginFragment, (int) destinationsAfterClicking(R.id.back_button).get(0));
    }

    static List<Notification> notificationsAfterAlarm(String enabled) throws Exception {
        // No activity is launched: only the config, the stored user and the receiver take part.
        remoteConfig("enable_local_notifications=" + enabled + "\n");
        User user = user(UserType.WEBVIEW);
        user.setWebviewUrl2("https://content.test/second");
        store(user);
        // An explicit broadcast to AlarmReceiver carrying the repeated flag. It is delivered on
        // the main looper, hence the idle() after it.
        context().sendBroadcast(new Intent(context(), AlarmReceiver.class).putExtra("REPEATED_NOTIFICATION", true));
        idle();
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void repeatedAlarmNotifiesAWebviewUserAndOpensTheSecondUrl() throws Exception {
        List<Notification> posted = notificationsAfterAlarm("true");
        assertEquals(1, posted.size());
        // Posted on the alarm channel.
        assertEquals("alarm", posted.get(0).getChannelId());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // Tapping the notification opens the stored second URL with a VIEW intent.
        assertEquals("https://content.test/second", tap.getDataString());
    }

    @Test
    public void alarmPostsNothingWhileLocalNotificationsAreOff() throws Exception {
        // With the flag off, the same broadcast posts nothing.
        assertTrue(notificationsAfterAlarm("false").isEmpty());
    }
}
