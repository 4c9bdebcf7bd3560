/*
 * A click handler for several screens that picks its action from kind. Kind 0 dismisses the rating
 * bottom sheet and kind 1 finishes the terms screen. Kinds 2 and 3 switch the main activity's
 * bottom navigation between the chat and card stack tabs, and any other value navigates up from
 * the login screen. Each branch casts fragment to the type it expects, so kind and fragment must
 * match or onClick throws ClassCastException.
 */
package app.rating;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationBarView;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.MainActivity;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.AgreeTermsFragment;
import com.zalsator.android.fragments.CardStackFragment;
import com.zalsator.android.fragments.ChatFragment;
import com.zalsator.android.fragments.LoginFragment;
import com.zalsator.android.viewmodels.AcceptTosViewModel;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        // Stays null when the main binding is missing, which turns the tab switch into a no-op.
        NavigationBarView navigationBarView = null;
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a RateBottomSheet and dismisses it.
                BottomSheetDialogFragment rateBottomSheet = (RateBottomSheet) this.fragment;
                Intrinsics.checkNotNullParameter(rateBottomSheet, "this$0");
                rateBottomSheet.dismiss();
                break;
            }
            case 1: {
                AgreeTermsFragment agreeTermsFragment = (AgreeTermsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(agreeTermsFragment, "this$0");
                // Users of type WEBVIEW are asked for notification permission, and every other
                // type goes straight to the card stack.
                if (((AcceptTosViewModel) agreeTermsFragment.viewModelDelegate.getValue()).loadUser().getType() == UserType.WEBVIEW) {
                    agreeTermsFragment.requestNotificationPermission();
                } else {
                    agreeTermsFragment.navigateToCardStack();
                }
                break;
            }
            case 2: {
                Fragment cardStackFragment = (CardStackFragment) this.fragment;
                Intrinsics.checkNotNullParameter(cardStackFragment, "this$0");
                // The requireActivity() result is cast to MainActivity; any other type throws
                // ClassCastException.
                ActivityMainBinding activityMainBinding = ((MainActivity) cardStackFragment.requireActivity()).binding;
                if (activityMainBinding != null) {
                    navigationBarView = activityMainBinding.bottomNavigation;
                }
                if (navigationBarView != null) {
                    // setSelectedItemId acts like a tap on the chat tab, so the bar's own
                    // selection handling performs the switch.
                    navigationBarView.setSelectedItemId(R.id.chatFragment);
                }
                break;
            }
            case 3: {
                Fragment chatFragment = (ChatFragment) this.fragment;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                ActivityMainBinding activityMainBinding = ((MainActivity) chatFragment.requireActivity()).binding;
                if (activityMainBinding != null) {
                    navigationBarView = activityMainBinding.bottomNavigation;
                }
                if (navigationBarView != null) {
                    // The same switch as kind 2, but towards the card stack tab.
                    navigationBarView.setSelectedItemId(R.id.cardStackFragment);
                }
                break;
            }
            default: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // Pops one destination off the navigation stack from the login screen.
                NavHostFragment.findNavController(loginFragment).navigateUp();
                break;
            }
        }
    }

    /**
     * Arguments come in the order fragment, then kind.
     */
    public NavigationClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
