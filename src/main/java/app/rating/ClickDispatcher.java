/*
 * Routes a click to one of several fragments, chosen by the action id fixed at construction, and
 * casts the stored fragment to the type that id expects. Id 0 drives the rating sheet's choice
 * between the store page and in-app review. Id 1 navigates up, 2 advances a card stack, and 3
 * handles the coarse location permission. Any other id navigates from the start screen to login.
 * If the id and the fragment's type do not match, the cast throws ClassCastException when the view
 * is clicked.
 */
package app.rating;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.fragments.AgreeTermsFragment;
import com.zalsator.android.fragments.CardStackFragment;
import com.zalsator.android.fragments.LocationFragment;
import com.zalsator.android.fragments.StartFragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch, so it must agree with the runtime type of target.
     */
    public final int actionId;
    public final Fragment target;

    @Override
    public final void onClick(View view) {

        switch (this.actionId) {
            case 0: {
                RateBottomSheet rateBottomSheet = (RateBottomSheet) this.target;
                // Remote config picks between the store page and the in-app review flow.
                int mode = (int) FirebaseRemoteConfig.getInstance().getLong("rate_or_wait_config");
                // Mode 1 falls through to the store. Mode 2 always uses in-app review. Mode 3 uses
                // in-app review on the first click only, and any other value does nothing. With
                // mode 3, a second click finds rateAttempts at 1, skips the review block and
                // reaches the store and dismiss below.
                if (mode != 1) {
                    if (mode == 2) {
                        rateBottomSheet.requestInAppReview();
                        return;
                    }
                    if (mode != 3) {
                        return;
                    }
                    if (rateBottomSheet.rateAttempts == 0) {
                        rateBottomSheet.requestInAppReview();
                        rateBottomSheet.rateAttempts++;
                        return;
                    }
                }
                // Only the store path dismisses here; the review path dismisses through the
                // listeners chained from requestInAppReview.
                rateBottomSheet.openPlayStore();
                rateBottomSheet.dismiss();
                return;
            }
            case 1: {
                AgreeTermsFragment agreeTermsFragment = (AgreeTermsFragment) this.target;
                NavHostFragment.findNavController(agreeTermsFragment).navigateUp();
                return;
            }
            case 2: {
                CardStackFragment cardStackFragment = (CardStackFragment) this.target;
                cardStackFragment.moveToNextCard();
                return;
            }
            case 3: {
                LocationFragment locationFragment = (LocationFragment) this.target;
                Context context = locationFragment.getContext();
                Boolean showRationale = null;
                // A null context leaves permissionState null, which counts as missing permission
                // and sends control to the request path.
                Integer permissionState = context != null ? Integer.valueOf(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) : null;
                boolean permissionMissing = false;
                if (permissionState == null || permissionState.intValue() != PackageManager.PERMISSION_GRANTED) {
                    permissionMissing = true;
                }
                if (!permissionMissing) {
                    locationFragment.requestLocationUpdates();
                    return;
                }
                FragmentActivity activity = locationFragment.getActivity();
                if (activity != null) {
                    // The two literals differ, so TextUtils.equals returns false and the condition
                    // holds on every version; the rationale flag is read whenever an activity
                    // exists.
                    if (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_COARSE_LOCATION")) {
                        showRationale = Boolean.valueOf(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION));
                    }
                }
                // Both branches make the same request, so the rationale result does not change
                // what happens. The answer comes back under locationRequestCode.
                if (Boolean.TRUE.equals(showRationale)) {
                    if (locationFragment.getActivity() != null) {
                        locationFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, locationFragment.locationRequestCode);
                    }
                } else if (locationFragment.getActivity() != null) {
                    locationFragment.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, locationFragment.locationRequestCode);
                }
                return;
            }
            // Every id other than 0 to 3 lands here.
            default: {
                StartFragment startFragment = (StartFragment) this.target;

                NavHostFragment.findNavController(startFragment).navigate(R.id.action_startFragment_to_loginFragment, new Bundle(), null);
                return;
            }
        }

    }

    public ClickDispatcher(Fragment target, int actionId) {

        this.actionId = actionId;
        this.target = target;
    }
}
