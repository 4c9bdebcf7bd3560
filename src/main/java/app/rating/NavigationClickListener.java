package app.rating;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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

/**
 * The kind value picks the branch and must match the fragment's type, otherwise the cast throws
 * ClassCastException. Any kind above 3 is treated as LoginFragment.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        // Stays null when the activity binding is missing, and then no tab is selected.
        NavigationBarView navigationBarView = null;
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a RateBottomSheet and calls its l0().
                BottomSheetDialogFragment rateBottomSheet = (RateBottomSheet) this.fragment;
                int n = RateBottomSheet.DEFAULT_CODE;
                y.d_2.m(rateBottomSheet, "this$0");
                rateBottomSheet.l0();
                break;
            }
            case 1: {
                AgreeTermsFragment agreeTermsFragment = (AgreeTermsFragment) this.fragment;
                int n = AgreeTermsFragment.DEFAULT_VALUE;
                y.d_2.m(agreeTermsFragment, "this$0");
                // WEBVIEW users are asked for notification permission first; all others go
                // straight to the card stack.
                if (((AcceptTosViewModel) agreeTermsFragment.viewModel$delegate.getValue()).loadUser().getType() == UserType.WEBVIEW) {
                    agreeTermsFragment.requestNotificationPermission();
                } else {
                    agreeTermsFragment.navigateToCardStack();
                }
                break;
            }
            case 2: {
                Fragment cardStackFragment = (CardStackFragment) this.fragment;
                int n = CardStackFragment.DEFAULT_INDEX;
                y.d_2.m(cardStackFragment, "this$0");
                // The b0() result is cast to MainActivity; any other type throws
                // ClassCastException.
                ActivityMainBinding activityMainBinding = ((MainActivity) cardStackFragment.b0()).binding;
                if (activityMainBinding != null) {
                    navigationBarView = (BottomNavigationView) activityMainBinding.bottomNavigation;
                }
                if (navigationBarView != null) {
                    // Selecting by ID fires the navigation listener as a tap would, switching from
                    // the card stack to chat.
                    navigationBarView.setSelectedItemId(R.id.chatFragment);
                }
                break;
            }
            case 3: {
                Fragment chatFragment = (ChatFragment) this.fragment;
                int n = ChatFragment.DEFAULT_VALUE;
                y.d_2.m(chatFragment, "this$0");
                ActivityMainBinding activityMainBinding = ((MainActivity) chatFragment.b0()).binding;
                if (activityMainBinding != null) {
                    navigationBarView = (BottomNavigationView) activityMainBinding.bottomNavigation;
                }
                if (navigationBarView != null) {
                    // The reverse switch, from chat back to the card stack.
                    navigationBarView.setSelectedItemId(R.id.cardStackFragment);
                }
                break;
            }
            default: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                int n = LoginFragment.DEFAULT_STATE;
                y.d_2.m(loginFragment, "this$0");
                d2.k_2.k(loginFragment).m();
                break;
            }
        }
    }

    public NavigationClickListener(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }
}
