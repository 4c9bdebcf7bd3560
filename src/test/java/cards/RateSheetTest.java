/*
 * Tests the rate bottom sheet, opened by one dislike from a native user with showRate set, for
 * each rate_or_wait_config mode. Mode 1 opens the store page, or the https page when only a
 * browser can handle the link. Mode 2 runs the in-app review. Mode 3 reviews on the first tap and
 * opens the store on the second. Mode 0 leaves the tap without effect. Review is exercised by
 * putting a FakeReviewManager in the sheet's reviewManager field before tapping.
 */
package cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import app.rating.RateBottomSheet;

import com.google.android.play.core.review.testing.FakeReviewManager;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.CardStackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** The rate sheet: shown once from a swipe of a showRate user, then each rate_or_wait_config. */
@RunWith(RobolectricTestRunner.class)
public class RateSheetTest extends CardsTestBase {
    private CardStackFragment fragment;

    /**
     * Turns shuffling off, sets the mode, and dislikes once. It checks the stored user is marked
     * rate-shown and returns the sheet found under "RateSheet", which is null if none was shown.
     */
    private RateBottomSheet swipeWithRateConfig(int mode) throws Exception {
        remoteConfig("randomize_profiles=false\nrate_or_wait_config=" + mode + "\n");
        User user = user(UserType.NATIVE);
        user.setShowRate(true);
        fragment = open(user);
        fragment.binding.dislikeButton.performClick();
        idle();
        assertTrue(storedUser().getRateShown());
        return (RateBottomSheet) fragment.getChildFragmentManager().findFragmentByTag("RateSheet");
    }

    private boolean sheetShown() {
        return fragment.getChildFragmentManager().findFragmentByTag("RateSheet") != null;
    }

    private String storeUri() {
        return "market://details?id=" + activity.getPackageName();
    }

    @Test
    public void modeOneOpensTheStorePage() throws Exception {
        RateBottomSheet sheet = swipeWithRateConfig(1);
        sheet.binding.rateButton.performClick();
        idle();
        // Robolectric records started activities instead of launching them, and this reads the
        // next recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(storeUri(), intent.getDataString());
        assertFalse(sheetShown());
    }

    @Test
    public void modeOneFallsBackToTheWebPageWithoutAStoreApp() throws Exception {
        RateBottomSheet sheet = swipeWithRateConfig(1);
        // Registers a browser activity that handles https VIEW intents.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        shadowOf(activity.getApplication()).checkActivities(true);
        sheet.binding.rateButton.performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void modeTwoRunsTheInAppReviewThenDismisses() throws Exception {
        RateBottomSheet sheet = swipeWithRateConfig(2);
        sheet.reviewManager = new FakeReviewManager(activity);
        sheet.binding.rateButton.performClick();
        idle();
        // In-app review starts no activity, and the sheet is dismissed afterwards.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(sheetShown());
    }

    @Test
    public void modeThreeReviewsOnTheFirstTapAndOpensTheStoreLater() throws Exception {
        RateBottomSheet sheet = swipeWithRateConfig(3);
        sheet.reviewManager = new FakeReviewManager(activity);
        sheet.binding.rateButton.performClick();
        // Checked without idling: the first tap counts one attempt and starts nothing.
        assertEquals(1, sheet.rateAttempts);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second tap opens the store page and dismisses the sheet.
        sheet.binding.rateButton.performClick();
        idle();
        assertEquals(storeUri(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(sheetShown());
    }

    @Test
    public void otherModesIgnoreTheTap() throws Exception {
        RateBottomSheet sheet = swipeWithRateConfig(0);
        sheet.binding.rateButton.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With mode 0 the tap is ignored and the sheet stays shown.
        assertTrue(sheetShown());
    }

    @Test
    public void skipIsEnabledAfterTheCountdownAndDismisses() throws Exception {
        RateBottomSheet sheet = swipeWithRateConfig(0);
        // Skip starts disabled.
        assertFalse(sheet.binding.skipButton.isEnabled());
        // Advances the main looper clock by 181 seconds, past the countdown, which enables skip.
        idleFor(181_000);
        assertTrue(sheet.binding.skipButton.isEnabled());
        sheet.binding.skipButton.performClick();
        idle();
        assertFalse(sheetShown());
    }
}
