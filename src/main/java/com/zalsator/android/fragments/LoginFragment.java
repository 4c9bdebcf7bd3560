/*
 * Shows the login screen. onCreateView inflates the layout and binds its required views into a
 * LoginFragmentBinding; onViewCreated then attaches click and text listeners to those views and
 * observes the view model's loginState. The binding field is the state the two callbacks share, so
 * onViewCreated depends on onCreateView having filled it. The view model is created lazily through
 * producers built in the constructor, with this fragment as the ViewModelStoreOwner, so it lives
 * in this fragment's own store.
 */
package com.zalsator.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.fragments.LoginTextWatcher;
import app.fragments.HiltLoginFragmentBase;
import app.fragments.LoginFieldWatcher;
import app.rating.FragmentClickListener;
import app.rating.NavigationClickListener;
import app.wrapper.dispatch.MultiCallback;

import androidx.viewbinding.ViewBindings;

import com.zalsator.android.viewmodels.LoginViewModel;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

import bindings.LoginFragmentBinding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFragment extends HiltLoginFragmentBase {
    /**
     * Set only in onCreateView and stays null until the view is inflated.
     */
    public LoginFragmentBinding binding;
    /**
     * Built once in the constructor; the view model itself is created on the first getValue.
     */
    public final ViewModelLazy viewModelHolder;

    public LoginFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // Caches the owner so the store, extras and factory producers below all resolve the same
        // ViewModelStoreOwner, which is this fragment.
        Lazy provider = LazyKt.lazy(new StoreOwnerProvider(fragmentProvider));
        this.viewModelHolder = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new ViewModelStoreProvider(provider),
                new CreationExtrasProvider(provider),
                new FactoryProvider(this, provider)
        );
    }

    public final LoginViewModel getViewModel() {
        // The first call creates the view model from this fragment's store and default factory, so
        // the fragment must be attached; later calls return the same instance.
        return (LoginViewModel) viewModelHolder.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; the fragment manager attaches the returned
        // root.
        View view = inflater.inflate(com.sexting.apps.near.me.free.R.layout.login_fragment, null, false);
        // Tracks the id being looked up so the exception below can name the first view the layout
        // lacks. For example, if email_input_text is found but loading_layout is not, the message
        // names loading_layout.
        int missingId = com.sexting.apps.near.me.free.R.id.email_input_text;
        AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.email_input_text);
        if (emailInput != null) {
            missingId = com.sexting.apps.near.me.free.R.id.loading_layout;
            FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.loading_layout);
            if (loadingLayout != null) {
                missingId = com.sexting.apps.near.me.free.R.id.login_button;
                AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.login_button);
                if (loginButton != null) {
                    missingId = com.sexting.apps.near.me.free.R.id.login_content_layout;
                    LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.login_content_layout);
                    if (contentLayout != null) {
                        missingId = com.sexting.apps.near.me.free.R.id.no_account_text_view;
                        TextView noAccountText = (TextView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.no_account_text_view);
                        if (noAccountText != null) {
                            missingId = com.sexting.apps.near.me.free.R.id.password_input_text;
                            AppCompatEditText passwordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.password_input_text);
                            if (passwordInput != null) {
                                missingId = com.sexting.apps.near.me.free.R.id.signup_text_view;
                                TextView signupText = (TextView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.signup_text_view);
                                if (signupText != null) {
                                    // Reached only when every lookup succeeded; the cast requires
                                    // the layout root to be a ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    this.binding = new LoginFragmentBinding(root, emailInput, loadingLayout, loginButton, passwordInput, signupText);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each listener is attached only when the binding and its view are non-null, so a missing
        // binding skips the wiring instead of throwing.
        LoginFragmentBinding holder = this.binding;
        if (holder != null) {
            View signupText = holder.signupText;
            if (signupText != null) {
                signupText.setOnClickListener(new NavigationClickListener(this, 4));
            }
        }

        holder = this.binding;
        if (holder != null) {
            View loginButton = holder.loginButton;
            if (loginButton != null) {
                loginButton.setOnClickListener(new FragmentClickListener(this, 2));
            }
        }

        holder = this.binding;
        if (holder != null) {
            TextView emailInput = holder.emailInput;
            if (emailInput != null) {
                // Email and password get separate watcher types, each constructed with this
                // fragment.
                emailInput.addTextChangedListener(new LoginTextWatcher(this));
            }
        }

        holder = this.binding;
        if (holder != null) {
            TextView passwordInput = holder.passwordInput;
            if (passwordInput != null) {
                passwordInput.addTextChangedListener(new LoginFieldWatcher(this));
            }
        }

        // Observed against the view lifecycle owner, which scopes the observation to this view
        // instance; onViewCreated runs again for each recreated view and registers anew.
        this.getViewModel().loginState.observe(this.getViewLifecycleOwner(), new MultiCallback(this, 13));
    }
}
