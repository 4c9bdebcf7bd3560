/*
 * Runs MainActivity under Robolectric with a stored web-view user named and aged per test, then
 * selects a bottom navigation item and takes the nav host's primary fragment as the screen under
 * test. Assertions read the bound views, the fragment's view model and the user read back from
 * storage after each action. The tests cover chat search, editing and saving name and age, the
 * crop flow that turns a picked image into a JPEG in the external cache, and account deletion
 * after a confirmation dialog.
 */
package com.zalsator.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.profile.UserRepositoryImpl;

import com.canhub.cropper.CropImage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.MainActivity;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The chat tab and the my-profile screen, reached through MainActivity's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * Rebuilt by openTab in each test; host() and storedUser() read through it, so openTab must
     * run first.
     */
    private MainActivity activity;

    /**
     * The user is stored before the activity is built so the screen can read it when created; the
     * unchecked cast relies on the caller naming the fragment class that matches itemId.
     */
    private <T extends Fragment> T openTab(int itemId, String name, int age) {
        User user = new User();
        user.setType(UserType.WEBVIEW);
        user.setName(name);
        user.setAge(age);
        new UserRepositoryImpl().saveCurrentUser(RuntimeEnvironment.getApplication(), user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        idle();
        return (T) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private User storedUser() {
        // A new repository reads the persisted user on each call, so the values reflect what the
        // screen saved.
        return new UserRepositoryImpl().getCurrentUser(activity);
    }

    @Test
    public void chatSearchSwitchesToCardStack() {
        ChatFragment chat = openTab(R.id.chatFragment, "Anna", 25);
        chat.binding.searchButton.performClick();
        idle();
        // Search changes the selected tab as well as the destination.
        assertEquals(R.id.cardStackFragment,
                ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals(R.id.cardStackFragment, host().getNavController().getCurrentDestination().getId());
    }

    @Test
    public void showsStoredUserAndSaveStoresNewNameAndAge() {
        MyProfileFragment profile = openTab(R.id.myProfileFragment, "Anna", 25);
        // Name and age are joined by two spaces, as in "Anna  25".
        assertEquals("Anna  25", profile.binding.nameAgeText.getText().toString());

        profile.binding.editButton.performClick();
        idle();
        assertEquals(View.VISIBLE, profile.binding.editableLayout.getVisibility());
        profile.binding.nameInput.setText("Bea");
        profile.binding.ageInput.setText("31");
        profile.binding.saveButton.performClick();
        idle();

        assertEquals("Bea", storedUser().getName());
        // The text "31" was saved as the Integer 31.
        assertEquals(Integer.valueOf(31), storedUser().getAge());
        assertEquals(View.GONE, profile.binding.editableLayout.getVisibility());
        assertEquals("Bea  31", profile.binding.nameAgeText.getText().toString());

        // Back outside editing leaves the screen.
        profile.binding.backButton.performClick();
        idle();
        // The save test shows that back outside editing navigates away, in contrast with the crop
        // test below where back while editing stays on the screen.
        assertNotEquals(R.id.myProfileFragment, host().getNavController().getCurrentDestination().getId());
    }

    @Test
    public void cropResultSetsProfileUrlToJpegAndBackRestores() throws Exception {
        MyProfileFragment profile = openTab(R.id.myProfileFragment, "Anna", 25);
        profile.binding.editButton.performClick();
        // Edit mode comes first; the image tap then starts the cropper activity for result.
        profile.binding.editImage.performClick();
        idle();
        ShadowActivity shadow = shadowOf(activity);
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", cropIntent.getComponent().getClassName());

        // A real 8x8 PNG in the cache dir gives the fragment a decodable image to re-encode.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(picked);
        // A crop result whose original and cropped URIs are both the picked file, with empty rects
        // and arrays.
        CropImage.ActivityResult result =
                new CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1);
        shadow.receiveResult(cropIntent, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        idle();

        // profileUrl now holds the path of the re-encoded image: a non-empty .jpg file directly
        // inside the external cache dir.
        File jpeg = new File(profile.getViewModel().profileUrl.getValue());
        assertEquals(activity.getExternalCacheDir().getAbsolutePath(), jpeg.getParent());
        assertTrue(jpeg.getName().endsWith(".jpg") && jpeg.length() > 0);

        profile.binding.backButton.performClick();
        idle();
        // Back while editing drops the pending image by resetting profileUrl to the empty string
        // and leaves edit mode instead of leaving the screen.
        assertEquals("", profile.getViewModel().profileUrl.getValue());
        assertEquals(Boolean.FALSE, profile.getViewModel().editing.getValue());
        assertEquals(View.VISIBLE, profile.binding.nonEditableLayout.getVisibility());
    }

    @Test
    public void deleteAccountAfterConfirmingStoresEmptyUserAndShowsStart() {
        MyProfileFragment profile = openTab(R.id.myProfileFragment, "Anna", 25);
        profile.binding.deleteAccountButton.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation may be an AppCompat or a framework AlertDialog, so both are handled;
        // the "yes" action sits on the negative button.
        Button yes = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.action_yes), yes.getText().toString());
        yes.performClick();
        idle();

        // Deletion stores a user of type NONE, returns to the start screen and hides the bottom
        // navigation.
        assertEquals(UserType.NONE, storedUser().getType());
        assertEquals(R.id.startFragment, host().getNavController().getCurrentDestination().getId());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    }
}
