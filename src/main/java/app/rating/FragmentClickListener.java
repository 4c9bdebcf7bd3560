package app.rating;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.fragments.CreateAccountFragment;
import com.zalsator.android.fragments.LoginFragment;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.viewmodels.LoginViewModel;

import java.util.Objects;

import databinding.LoginViewHolder;
import app.di.DialogUtils;
import app.fragments.ClearProfileAction;
import app.fragments.EmptyProfileAction;
import app.viewmodel.jobs.LoginCoroutine;

import z2.m2_2;
import z2.s0_2;

/**
 * Shared listener for several fragments. The kind value must match the fragment's type or the cast
 * throws ClassCastException; any kind above 2 is treated as MyProfileFragment.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MatchDialogFragment matchDialogFragment = (MatchDialogFragment) this.fragment;
                int n = MatchDialogFragment.DEFAULT_FLAG;
                y.d_2.m(matchDialogFragment, "this$0");
                // The onDismiss callback runs before m0(false, false) is called.
                matchDialogFragment.onDismiss.d();
                matchDialogFragment.m0(false, false);
                break;
            }
            case 1: {
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.fragment;
                int n = CreateAccountFragment.DEFAULT_VALUE;
                y.d_2.m(createAccountFragment, "this$0");
                d2.k_2.k(createAccountFragment).m();
                break;
            }
            case 2: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                int n = LoginFragment.DEFAULT_STATE;
                y.d_2.m(loginFragment, "this$0");
                LoginViewModel loginViewModel = loginFragment.getViewModel();
                LoginViewHolder loginViewHolder = loginFragment.binding;
                AppCompatEditText emailEditText;
                Editable editable;
                // Missing binding or field leaves this null.
                if (loginViewHolder != null && (emailEditText = loginViewHolder.emailEditText) != null) {
                    editable = emailEditText.getText();
                } else {
                    editable = null;
                }
                // String.valueOf on a null Editable yields the text "null", not an empty string.
                String string = String.valueOf(editable);
                loginViewHolder = loginFragment.binding;
                AppCompatEditText passwordEditText;
                Editable editable2;
                if (loginViewHolder != null && (passwordEditText = loginViewHolder.passwordEditText) != null) {
                    editable2 = passwordEditText.getText();
                } else {
                    editable2 = null;
                }
                String string2 = String.valueOf(editable2);
                // Throws NullPointerException if the view model is null.
                Objects.requireNonNull(loginViewModel);
                s0_2.n(m2_2.g(loginViewModel), null, new LoginCoroutine(loginViewModel, string, string2, null), 3);
                break;
            }
            default: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.fragment;
                int n = MyProfileFragment.DEFAULT_STATE;
                y.d_2.m(myProfileFragment, "this$0");
                FragmentActivity fragmentActivity = myProfileFragment.b0();
                String string = myProfileFragment.getString(R.string.delete_account_title);
                y.d_2.l(string, "getString(R.string.delete_account_title)");
                String string2 = myProfileFragment.getString(R.string.action_no);
                y.d_2.l(string2, "getString(R.string.action_no)");
                String string3 = myProfileFragment.getString(R.string.action_yes);
                y.d_2.l(string3, "getString(R.string.action_yes)");
                // The No label comes before the Yes label. The two actions are the empty-profile
                // instance and a ClearProfileAction bound to this fragment.
                DialogUtils.showConfirmDialog(fragmentActivity, string, string2, string3, EmptyProfileAction.instance, new ClearProfileAction(myProfileFragment));
                break;
            }
        }
    }

    public FragmentClickListener(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }
}
