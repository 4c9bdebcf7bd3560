/*
 * Runs as a JUnit class to launch the app once with its servers in place. Before any test, a free
 * local port is picked and the label API server is started on it from a properties file. A Remote
 * Config settings file aiming the API, terms and privacy URLs at that port is then named by a
 * system property. Both files go under target/appstart. The single test builds the manifest's
 * launcher activity, drains the main looper, and prints the application class, activity, current
 * destination and the texts of shown TextViews.
 */
package com.zalsator.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sexting.apps.near.me.free.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.ServerSocket;
import java.util.Properties;

import labelapi.LabelApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the label API stand-in on 127.0.0.1, points Remote Config's
 * settings at it, then starts the app from its manifest under Robolectric (application, then the
 * launcher activity) and prints which screen shows and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startServers() throws IOException {
        int port;
        // Binding port 0 makes the system pick a free port. The probe is closed so the label API
        // server can bind the same number.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        // A path relative to the working directory; mkdirs does nothing if the folder already
        // exists.
        File dir = new File("target/appstart");
        dir.mkdirs();
        File apiSettings = new File(dir, "labelapi.properties");
        write(apiSettings, "port=" + port + "\n");
        // The server reads its port from the properties file written just above.
        LabelApiServer.main(new String[] {apiSettings.getPath()});

        File config = new File(dir, "remoteconfig.properties");
        // Each URL points at the same local port, with paths /, /tos and /privacy.
        write(config, "api_url=http://127.0.0.1:" + port + "/\n"
                + "tos_url=http://127.0.0.1:" + port + "/tos\n"
                + "pp_url=http://127.0.0.1:" + port + "/privacy\n");
        // Set in @BeforeClass so Remote Config finds the file when the test starts the app.
        System.setProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY, config.getAbsolutePath());
    }

    private static void write(File file, String text) throws IOException {
        try (Writer out = new FileWriter(file)) {
            out.write(text);
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        // The launcher class comes from the package's launch intent and is loaded by name, so the
        // activity is whatever the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs the posted start-up work, such as the navigation graph's first destination,
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity: " + activity.getClass().getName());
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        // Prints the destination's label and the class of the fragment shown for it.
        System.out.println("Screen: " + navController.getCurrentDestination().getLabel() + " ("
                + host.getChildFragmentManager().getPrimaryNavigationFragment().getClass().getSimpleName() + ")");
        System.out.println("Visible texts:");
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty or null texts are left out, and each text is indented two spaces.
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
