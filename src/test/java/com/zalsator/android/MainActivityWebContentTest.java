/*
 * Drives MainActivity's web-content mode under Robolectric. setUp builds a fresh activity for each
 * test and keeps its bound web view, then each test calls showContent and inspects the view
 * through its shadow. The tests cover the one-time web view set-up and link filtering, the offline
 * path that blanks the page and offers a retry through a non-cancelable dialog, and the file
 * chooser that hands a picked content URI back to the page's callback. Connectivity is controlled
 * through the ConnectivityManager shadow.
 */
package com.zalsator.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityWebContentTest {
    /**
     * Base page URL; the offline test builds the link it follows by appending "/next".
     */
    private static final String URL = "https://content.example/start";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Work posted during start-up must run before the binding's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.binding.webView;
    }

    @Test
    public void showContentShowsWebViewAndLoadsUrlOnce() {
        activity.showContent(URL);
        // A second call with a different URL shows that only the first call loads anything.
        activity.showContent("https://content.example/other");

        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.binding.bottomNavigation.getVisibility());
        // Content mode hides the action bar as well as the bottom navigation.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertFalse(webView.getSettings().getBuiltInZoomControls());
        // The second call finds the web view set up and loads nothing.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // A link to a local file is not loaded.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///data/local/page.html"));
        // The rejected file link left the last loaded URL at the start page.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void offlineLinkShowsErrorDialogWhoseRetryReloads() {
        activity.showContent(URL);
        // With no active network the activity treats the next link as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // A true result means the web view client handled the link itself instead of letting the
        // web view load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, URL + "/next"));

        // While offline the page is replaced by about:blank instead of the requested link.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Sorry, no connection",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the retry; clicking it and idling loads the link that failed, URL
        // plus "/next".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(URL + "/next", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void fileChooserResultGoesBackToThePage() {
        activity.showContent(URL);
        // A one-slot array lets the lambda store the callback's result, since captured locals must
        // be effectively final.
        Uri[][] received = new Uri[1][];
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
        // The lambda stands in for the page's file callback; the activity is expected to start a
        // chooser for result.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> received[0] = uris, params);

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser's first initial intent is a capture intent, which must carry an output URI
        // for the photo.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertTrue(capture.hasExtra(android.provider.MediaStore.EXTRA_OUTPUT));

        Uri picked = Uri.parse("content://media/external/images/7");
        // A RESULT_OK reply with the picked URI as data must reach the callback as a one-element
        // array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, received[0]);
    }
}
