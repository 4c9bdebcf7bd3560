/*
 * Tests the card-stack fragment opened through CardsTestBase. It covers which asset profiles load,
 * how like, dislike, report and block update ProfileStore's saved keys, the match dialog with its
 * send-message path, and navigation when the stack is empty or runs out. Shuffling is turned off
 * before each test unless a test turns it back on, so the three WhiskeyA profiles arrive as a1,
 * a2, a3. Results are read back from default SharedPreferences through ProfileStore's key fields,
 * after idling the main looper so posted work has run.
 */
package cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.profile.ProfileStore;
import app.rating.ListDialogFragment;
import app.rating.MatchDialogFragment;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.Profile;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.CardStackFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The card stack's jobs and the match dialog, from MainActivity's card-stack tab. */
@RunWith(RobolectricTestRunner.class)
public class CardStackTest extends CardsTestBase {
    /**
     * The native user's profiles, in the order expected when randomize_profiles is false.
     */
    private static final List<Profile> WHISKEY_A = Arrays.asList(
            new Profile("WhiskeyA/a1.png"), new Profile("WhiskeyA/a2.png"), new Profile("WhiskeyA/a3.png"));

    @Before
    public void config() throws Exception {
        remoteConfig("randomize_profiles=false\n");
    }

    private static List<Object> cards(CardStackFragment fragment) {
        // Copies the adapter's current list so the snapshot does not change when the adapter later
        // submits a new list.
        return new ArrayList<>(fragment.getAdapter().getCurrentList());
    }

    @Test
    public void listsTheUsersAssetFolderShuffledThenKeepsTheCachedOrder() throws Exception {
        // With shuffling on, the first load is compared as a set, since only its members are
        // fixed.
        remoteConfig("randomize_profiles=true\n");
        List<Object> first = cards(open(user(UserType.NATIVE)));
        assertEquals(new HashSet<Object>(WHISKEY_A), new HashSet<>(first));

        // A second activity is opened without clearing preferences. An equal order shows the saved
        // list is reused rather than shuffled again.
        List<Object> second = cards(open(user(UserType.NATIVE)));
        assertEquals(first, second);
    }

    @Test
    public void nativeOutOfProfilesUserFetchesNothing() {
        User user = user(UserType.NATIVE);
        user.setNativeOOP(true);
        assertTrue(cards(open(user)).isEmpty());
        // An empty string is pref's value for an absent key, so no profile list was saved for this
        // user.
        assertEquals("", pref(new ProfileStore(context()).profilesKey));
    }

    @Test
    public void dislikeSavesTheSeenListAndMovesToTheNextCard() {
        CardStackFragment fragment = open(user(UserType.NATIVE));
        // Disliking passes the top card, a1.
        fragment.binding.dislikeButton.performClick();
        idle();

        ProfileStore store = fragment.getViewModel().profileStore;
        // a1 is added to the seen list, removed from the saved list, and a2 becomes the first
        // stored profile.
        assertTrue(pref(store.seenProfilesKey).contains("WhiskeyA/a1.png"));
        assertFalse(pref(store.profilesKey).contains("WhiskeyA/a1.png"));
        assertEquals(new Profile("WhiskeyA/a2.png"), store.profiles.get(0));

        // The dislike state's progress view shows while it is true and hides again after.
        fragment.getViewModel().dislikeState.setValue(true);
        assertEquals(View.VISIBLE, fragment.binding.progressView.getVisibility());
        fragment.getViewModel().dislikeState.setValue(false);
        assertEquals(View.GONE, fragment.binding.progressView.getVisibility());
    }

    @Test
    public void likeKeepsTheCardAndShowsTheMatchDialog() {
        CardStackFragment fragment = open(user(UserType.NATIVE));
        fragment.binding.likeButton.performClick();
        idle();

        ProfileStore store = fragment.getViewModel().profileStore;
        // Liking records a1 as both liked and seen, then opens the match dialog under the tag
        // "MatchDialog".
        assertTrue(pref(store.likedKey).contains("WhiskeyA/a1.png"));
        assertTrue(pref(store.seenProfilesKey).contains("WhiskeyA/a1.png"));
        MatchDialogFragment dialog =
                (MatchDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("MatchDialog");
        // The dialog's picture comes from the packMatch asset folder, and the same path is saved
        // under nameKey.
        assertTrue(dialog.assetPath.startsWith("packMatch/"));
        assertEquals(dialog.assetPath, pref(store.nameKey));
        // The dialog cannot be dismissed by back or outside touches, so it closes only through its
        // buttons.
        assertFalse(dialog.isCancelable());
        // The circle-cropped asset image arrives from Picasso's threads.
        for (int i = 0; i < 250 && dialog.binding.profileImageView.getDrawable() == null; i++) {
            // Polls up to 250 times at 20 ms each, about five seconds, idling the main looper each
            // round so the image Picasso posts there gets applied.
            SystemClock.sleep(20);
            idle();
        }
        assertNotNull(dialog.binding.profileImageView.getDrawable());

        // Keep playing only dismisses the dialog, and the card stack stays.
        dialog.binding.keepPlayingButton.performClick();
        idle();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("MatchDialog"));
    }

    @Test
    public void sendMessageOpensTheUsersWebContent() {
        User user = user(UserType.WEBVIEW);
        CardStackFragment fragment = open(user);
        sendMessage(fragment);
        // With no web content the dialog just closes and the card stack stays.
        assertEquals(View.GONE, activity.findViewById(R.id.webview).getVisibility());
        assertEquals(R.id.cardStackFragment, host().getNavController().getCurrentDestination().getId());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("MatchDialog"));

        user.setWebviewUrl("http://127.0.0.1:9/web");
        // Clearing preferences drops the lists the first like saved, so the new activity starts
        // again from the first card.
        prefs().edit().clear().commit();
        fragment = open(user);
        sendMessage(fragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
        // Robolectric's WebView records the last URL passed to it, which shows the user's web URL
        // was loaded.
        assertEquals("http://127.0.0.1:9/web", shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("MatchDialog"));
    }

    /**
     * Likes the top card and presses Send message in the match dialog that opens.
     */
    private void sendMessage(CardStackFragment fragment) {
        fragment.binding.likeButton.performClick();
        idle();
        MatchDialogFragment dialog =
                (MatchDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("MatchDialog");
        dialog.binding.sendMessageButton.performClick();
        idle();
    }

    private ListDialogFragment openCardMenu(CardStackFragment fragment) {
        // The menu button of the card view at child index 0 of the stack.
        View menu = fragment.binding.cardStack.getChildAt(0).findViewById(R.id.menu_image_button);
        // Opens the menu with a single ACTION_DOWN event rather than a click, with all times and
        // coordinates at 0.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
        return (ListDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ListDialog");
    }

    @Test
    public void reportAndBlockFromTheCardMenuMoveOn() {
        CardStackFragment fragment = open(user(UserType.NATIVE));
        ProfileStore store = fragment.getViewModel().profileStore;

        ListDialogFragment menu = openCardMenu(fragment);
        assertEquals(Arrays.asList(fragment.getString(R.string.action_report),
                fragment.getString(R.string.action_block), fragment.getString(R.string.action_cancel)), menu.options);
        // Row 0 is Report. It replaces the menu with a second list dialog under the same
        // "ListDialog" tag, offering the report reasons.
        clickRow(menu.binding.dialogListRecycler, 0);
        ListDialogFragment report = (ListDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ListDialog");
        assertEquals(Arrays.asList(fragment.getString(R.string.report_photos),
                fragment.getString(R.string.report_messages)), report.options);
        // Choosing a reason, here row 1, passes a1 onto the seen list.
        clickRow(report.binding.dialogListRecycler, 1);
        assertTrue(pref(store.seenProfilesKey).contains("WhiskeyA/a1.png"));

        // Row 1 is Block, which asks for confirmation before passing a2.
        clickRow(openCardMenu(fragment).binding.dialogListRecycler, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before confirming, a2 is not yet on the seen list.
        assertTrue(pref(store.seenProfilesKey).indexOf("WhiskeyA/a2.png") < 0);
        // Both buttons are checked because the code does not assume which one carries the Yes
        // label; only the one whose text matches action_yes is clicked.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = confirm.getButton(which);
            if (button != null && fragment.getString(R.string.action_yes).contentEquals(button.getText())) {
                button.performClick();
            }
        }
        idle();
        assertTrue(pref(store.seenProfilesKey).contains("WhiskeyA/a2.png"));

        // Row 2 is Cancel: the menu closes and nothing more is passed, so a3, the only card not
        // yet passed, is now first.
        clickRow(openCardMenu(fragment).binding.dialogListRecycler, 2);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("ListDialog"));
        assertEquals(new Profile("WhiskeyA/a3.png"), store.profiles.get(0));
    }

    @Test
    public void lastCardLeadsToTheLocationScreen() {
        // Two of the three profiles are saved as seen, so the stack holds only a3.
        passed("WhiskeyA/a1.png", "WhiskeyA/a2.png");
        CardStackFragment fragment = open(user(UserType.NATIVE));
        assertEquals(1, cards(fragment).size());
        // Disliking the last card opens the location screen and hides the bottom navigation.
        fragment.binding.dislikeButton.performClick();
        idle();

        assertEquals(R.id.locationFragment, host().getNavController().getCurrentDestination().getId());
        assertEquals(View.GONE, bottomNavigation().getVisibility());
    }

    @Test
    public void noProfilesShowsTheOutOfProfilesViewAndCheckMessagesOpensChat() {
        // All three profiles are seen, so the stack is empty and the out-of-profiles view shows.
        passed("WhiskeyA/a1.png", "WhiskeyA/a2.png", "WhiskeyA/a3.png");
        CardStackFragment fragment = open(user(UserType.NATIVE));
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());
        // With no card left, like raises nothing.
        fragment.binding.likeButton.performClick();
        idle();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("MatchDialog"));

        // Check messages selects the chat tab in the bottom navigation and moves the nav
        // controller there.
        fragment.binding.checkMessagesButton.performClick();
        idle();
        assertEquals(R.id.chatFragment, bottomNavigation().getSelectedItemId());
        assertEquals(R.id.chatFragment, host().getNavController().getCurrentDestination().getId());
    }
}
