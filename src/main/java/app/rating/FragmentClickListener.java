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

import bindings.LoginViewHolder;
import app.di.DialogUtils;
import app.fragments.ClearProfileAction;
import app.fragments.EmptyProfileAction;
import app.viewmodel.jobs.LoginCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
                Intrinsics.checkNotNullParameter(matchDialogFragment, "this$0");
                // The onDismiss callback runs before the dialog is dismissed.
                matchDialogFragment.onDismiss.invoke();
                matchDialogFragment.dismiss();
                break;
            }
            case 1: {
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.fragment;
                int n = CreateAccountFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(createAccountFragment, "this$0");
                NavHostFragment.findNavController(createAccountFragment).navigateUp();
                break;
            }
            case 2: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                int n = LoginFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                LoginViewModel loginViewModel = loginFragment.getViewModel();
                LoginViewHolder loginViewHolder = loginFragment.binding;
                AppCompatEditText emailEditText;
                Editable editable;
                // Missing binding or field leaves this null.
                if (loginViewHolder != null && (emailEditText = loginViewHolder.emailInput) != null) {
                    editable = emailEditText.getText();
                } else {
                    editable = null;
                }
                // String.valueOf on a null Editable yields the text "null", not an empty string.
                String string = String.valueOf(editable);
                loginViewHolder = loginFragment.binding;
                AppCompatEditText passwordEditText;
                Editable editable2;
                if (loginViewHolder != null && (passwordEditText = loginViewHolder.passwordInput) != null) {
                    editable2 = passwordEditText.getText();
                } else {
                    editable2 = null;
                }
                String string2 = String.valueOf(editable2);
                // Throws NullPointerException if the view model is null.
                Objects.requireNonNull(loginViewModel);
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoginCoroutineKt.loginCoroutine(loginViewModel, string, string2, continuation));
                break;
            }
            default: {
                MyProfileFragment myProfileFragment = (MyProfileFragment) this.fragment;
                int n = MyProfileFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(myProfileFragment, "this$0");
                FragmentActivity fragmentActivity = myProfileFragment.requireActivity();
                String string = myProfileFragment.getString(R.string.delete_account_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.delete_account_title)");
                String string2 = myProfileFragment.getString(R.string.action_no);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.action_no)");
                String string3 = myProfileFragment.getString(R.string.action_yes);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.action_yes)");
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
