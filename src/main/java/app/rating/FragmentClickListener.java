/*
 * A single click handler shared by several screens, which picks its action from kind. Kind 0 runs
 * a match dialog's onDismiss callback and dismisses the dialog, kind 1 navigates up from account
 * creation, and kind 2 starts a login with the typed email and password. Any other value asks for
 * confirmation before clearing the profile. Each branch casts fragment to the type it expects, so
 * a fragment of another type throws ClassCastException.
 */
package app.rating;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.fragments.CreateAccountFragment;
import com.zalsator.android.fragments.LoginFragment;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.viewmodels.LoginViewModel;

import java.util.Objects;

import bindings.LoginFragmentBinding;
import app.di.DialogUtils;
import app.fragments.ClearProfileAction;
import app.fragments.EmptyProfileAction;
import app.viewmodel.jobs.LoginCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is set once by the constructor.
     */
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MatchDialogFragment matchDialogFragment = (MatchDialogFragment) this.fragment;
                // Throws NullPointerException when the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(matchDialogFragment, "this$0");
                // The onDismiss callback runs before the dialog is dismissed.
                matchDialogFragment.onDismiss.invoke();
                matchDialogFragment.dismiss();
                break;
            }
            case 1: {
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.fragment;
                Intrinsics.checkNotNullParameter(createAccountFragment, "this$0");
                // Pops the navigation back stack by one destination from the account creation
                // screen.
                NavHostFragment.findNavController(createAccountFragment).navigateUp();
                break;
            }
            case 2: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                LoginViewModel loginViewModel = loginFragment.getViewModel();
                LoginFragmentBinding loginBinding = loginFragment.binding;
                AppCompatEditText emailEditText;
                Editable emailText;
                if (loginBinding != null && (emailEditText = loginBinding.emailInput) != null) {
                    emailText = emailEditText.getText();
                } else {
                    emailText = null;
                }
                // When the binding or the email field is missing, String.valueOf yields the
                // four-character text "null", and that text is what gets passed on.
                String email = String.valueOf(emailText);
                // The binding is read again for the password, so the same missing-binding rule
                // applies to both values.
                loginBinding = loginFragment.binding;
                AppCompatEditText passwordEditText;
                Editable passwordText;
                if (loginBinding != null && (passwordEditText = loginBinding.passwordInput) != null) {
                    passwordText = passwordEditText.getText();
                } else {
                    passwordText = null;
                }
                String password = String.valueOf(passwordText);
                Objects.requireNonNull(loginViewModel);
                // The login runs in the view model's coroutine scope, so it is cancelled when the
                // view model is cleared, not when this view is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoginCoroutineKt.loginCoroutine(loginViewModel, email, password, continuation));
                break;
            }
            default: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.fragment;
                Intrinsics.checkNotNullParameter(myProfileFragment, "this$0");
                FragmentActivity fragmentActivity = myProfileFragment.requireActivity();
                String title = myProfileFragment.getString(R.string.delete_account_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.delete_account_title)");
                String noLabel = myProfileFragment.getString(R.string.action_no);
                Intrinsics.checkNotNullExpressionValue(noLabel, "getString(R.string.action_no)");
                String yesLabel = myProfileFragment.getString(R.string.action_yes);
                Intrinsics.checkNotNullExpressionValue(yesLabel, "getString(R.string.action_yes)");
                // Shows a yes/no confirmation titled with the delete-account text. The shared
                // EmptyProfileAction and a ClearProfileAction bound to this fragment are handed
                // over as its two actions.
                DialogUtils.showConfirmDialog(fragmentActivity, title, noLabel, yesLabel, EmptyProfileAction.instance, new ClearProfileAction(myProfileFragment));
                break;
            }
        }
    }

    /**
     * Arguments come in the order fragment, then kind.
     */
    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
