/*
 * Robolectric tests of the start screen and what follows from it. They cover the first-run layout,
 * how a stored webview user is restored on launch, and the get-started call to the label API with
 * success and failure answers. They also follow the terms and privacy links into WebViewActivity,
 * including its error dialog, retry and no-network handling. Each test sets Remote Config or a
 * label server before launch(). The network tests use await() because the answer arrives off the
 * main thread.
 */
package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fragments.CreateAccountFragmentArgs;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.WebViewActivity;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends SignupTestBase {

    @Test
    public void noStoredUserShowsGetStartedLoginAndTermsLinks() throws Exception {
        remoteConfig("");
        launch();
        assertEquals(R.id.startFragment, destination());
        assertEquals(View.VISIBLE, view(R.id.get_started_button).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.login_button).getVisibility());
        TextView terms = view(R.id.tos_text_view);
        assertEquals(View.VISIBLE, terms.getVisibility());
        // Exactly two clickable spans: the terms link and the privacy link.
        assertEquals(2, ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length);
        assertEquals(View.GONE, view(R.id.loading_layout).getVisibility());
    }

    @Test
    public void lockedWebviewUserGetsTheContentOnTheStartScreen() throws Exception {
        remoteConfig("");
        User user = user(UserType.WEBVIEW);
        user.setWebviewUrl("https://content.test/locked");
        user.setWebviewLocked(true);
        store(user);
        launch();
        // A stored user is published after half a second.
        assertEquals(View.GONE, activity.binding.webView.getVisibility());
        // Six hundred ms clears the delay. Before it the web view is still hidden, which the
        // previous assertion checks.
        idleFor(600);
        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals("https://content.test/locked", shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(R.id.startFragment, destination());
    }

    @Test
    public void unlockedStoredUserGetsTheWebViewConfiguredAndTheCardStack() throws Exception {
        remoteConfig("");
        User user = user(UserType.WEBVIEW);
        user.setWebviewUrl("https://content.test/open");
        store(user);
        launch();
        idleFor(600);
        // Without the locked flag the user goes on to the card stack instead of staying on the
        // start screen.
        assertEquals(R.id.cardStackFragment, destination());
        assertEquals("https://content.test/open", shadowOf(activity.binding.webView).getLastLoadedUrl());
        // The URL is already loaded into the web view, but the view stays hidden.
        assertEquals(View.GONE, activity.binding.webView.getVisibility());
    }

    @Test
    public void getStartedPostsToTheLabelApiAndAWebviewUserGoesToTheCardStack() throws Exception {
        labelServer(200, label("webview", "https://content.test/a", "https://content.test/b"), "");
        launch();
        click(R.id.get_started_button);
        // The overlay is shown at once while the delayed answer is pending.
        assertEquals(View.VISIBLE, view(R.id.loading_layout).getVisibility());
        // takeRequest blocks until the app's request reaches the server, so this waits for the
        // call without driving the looper.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The body must be exactly {"os":"droid"}.
        assertEquals("{\"os\":\"droid\"}", request.getBody().readUtf8());
        // Navigation happens only once the answer is handled, so the main looper is driven until
        // the card stack shows.
        await(() -> destination() == R.id.cardStackFragment);
        assertEquals(R.id.cardStackFragment, destination());
        User saved = stored();
        assertEquals(UserType.WEBVIEW, saved.getType());
        assertEquals("https://content.test/a", saved.getWebviewUrl());
        assertEquals("https://content.test/b", saved.getWebviewUrl2());
        // A webview user is saved with the rate flag on; the native case below has it off.
        assertTrue(saved.getShowRate());
    }

    @Test
    public void getStartedWithoutALabelAnswerMakesANativeUserAndOpensCreateAccount() throws Exception {
        // A 500 with an empty body counts as no label answer.
        labelServer(500, "", "");
        launch();
        click(R.id.get_started_button);
        await(() -> destination() == R.id.createAccountFragment);
        assertEquals(R.id.createAccountFragment, destination());
        assertEquals(UserType.NATIVE, stored().getType());
        assertFalse(stored().getShowRate());
        // The create-account screen gets an empty user.
        assertEquals(UserType.NONE, CreateAccountFragmentArgs.fromBundle(shown().requireArguments()).user.getType());
    }

    @Test
    public void termsLinksOpenWebViewActivityWhichShowsAnErrorDialogWithRetry() throws Exception {
        remoteConfig("tos_url=https://legal.test/tos\npp_url=https://legal.test/privacy\n");
        launch();
        TextView terms = view(R.id.tos_text_view);
        Spanned text = (Spanned) terms.getText();
        String plain = text.toString();
        // The link text is located by its string resource so the span under it can be fetched.
        int pp = plain.indexOf(activity.getString(R.string.whiskeyppTextLinkable));
        // Asking for spans over one character at the link's start returns the ClickableSpan
        // covering it. [0] throws if there is none.
        text.getSpans(pp, pp + 1, ClickableSpan.class)[0].onClick(terms);
        // getNextStartedActivity pops intents in start order, so privacy must be read before the
        // terms link is clicked.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://legal.test/privacy", privacy.getStringExtra(".initialUrl"));
        int tos = plain.indexOf(activity.getString(R.string.whiskeytosTextLinkable));
        text.getSpans(tos, tos + 1, ClickableSpan.class)[0].onClick(terms);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://legal.test/tos", open.getStringExtra(".initialUrl"));

        // The activity is built from the captured intent, so it reads the same .initialUrl extra.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        assertEquals("https://legal.test/tos", shadowOf(webView).getLastLoadedUrl());
        // The page failure is simulated by calling the web view client directly.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", "https://legal.test/tos");
        idle();
        // After an error the page is replaced by about:blank.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable: only the dialog's buttons dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button reloads the original URL.
        assertEquals("https://legal.test/tos", shadowOf(webView).getLastLoadedUrl());

        // With no network a link is not followed: the page is blanked and the dialog comes again.
        shadowOf((ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Returning true means the web view does not load the link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://legal.test/more"));
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        // A new dialog instance is shown, not the earlier one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
