/*
 * Shows the terms screen and decides what happens after the user agrees. onCreateView inflates the
 * layout, requires five child views and keeps four of them in a binding; onViewCreated then wires
 * the agree and back buttons and the links in the terms text. requestNotificationPermission either
 * schedules local alarms for webview users and moves on to the card stack, or asks for the
 * notification permission. The answer comes back through onRequestPermissionsResult, which either
 * retries that method or moves on anyway. The constructor sets up a lazily created
 * AcceptTosViewModel scoped to this fragment.
 */
package com.zalsator.android.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import bindings.AgreeTermsFragmentBinding;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.viewmodels.AcceptTosViewModel;

import app.di.DialogUtils;
import app.di.LocalNotifier;

import java.util.Calendar;
import java.util.Date;

import app.rating.ClickDispatcher;
import app.rating.NavigationClickListener;

import app.fragments.HiltAgreeTermsFragmentBase;

/**
 * Screen where the user agrees to the terms.
 * Handles the user clicking "I agree"
 */
public final class AgreeTermsFragment extends HiltAgreeTermsFragmentBase {

    /**
     * Null until onCreateView succeeds; onViewCreated rereads it and skips wiring while it is
     * null.
     */
    public AgreeTermsFragmentBinding binding;
    /**
     * Built once in the constructor; it holds the producers, not an already created view model.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * onRequestPermissionsResult ignores any result whose request code differs from this value.
     */
    public final int permissionRequestCode = 91545;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and not attached; the fragment framework adds the returned root
        // itself.
        View view = inflater.inflate(R.layout.agree_terms_fragment, null, false);
        // id is updated before each lookup, so on a missing view it still holds the ID that
        // failed.
        int id = R.id.agree_button;
        AppCompatButton agreeButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (agreeButton != null) {
            id = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.loading_layout;
                FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (loadingLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.tos_text_view;
                        TextView tosTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tosTextView != null) {
                            // The loading layout and toolbar must be present, but only the root,
                            // agree button, back button and terms text view go into the binding.
                            this.binding = new AgreeTermsFragmentBinding((ConstraintLayout)view, agreeButton, backButton, tosTextView);
                            return view;
                        }
                    }
                }
            }
        }

        // Because the checks nest, the first missing view stops the chain; for example, if the
        // back button is absent, id holds R.id.back_button and its resource name ends up in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Schedules the alarms for webview users and navigates on when notifications are allowed,
     * otherwise asks for the notification permission
     */
    public final void requestNotificationPermission() {

        // Any result other than PERMISSION_GRANTED counts as not granted and leads to the request
        // branch.
        boolean permissionGranted = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;

        if (permissionGranted) {
            // Reading viewModelDelegate.getValue() here creates the view model on first use.
            boolean isWebviewUser = ((AcceptTosViewModel)this.viewModelDelegate.getValue()).loadUser().getType() == UserType.WEBVIEW;

            if (isWebviewUser) {

                // Example: if this runs at 14:37:52, every scheduler call below receives hour 14
                // and minute 37.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // All three alarms get the same current hour and minute; seconds are dropped.
                LocalNotifier.scheduleExactAlarm(this.requireContext(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

                // Read again from the same calendar, so these equal the values passed in the
                // previous call.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                LocalNotifier.scheduleExactAlarmWithSecondDelay(this.requireContext(), hour, minute);

                LocalNotifier.scheduleRepeatingAlarm(this.requireContext(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }

            // Runs for every user once the permission is held, whether or not they are a webview
            // user.
            this.navigateToCardStack();
        } else {
            // Throws IllegalStateException when the fragment is not attached to an activity,
            // before any request is made.
            this.requireActivity();
            // The answer arrives in onRequestPermissionsResult with permissionRequestCode.
            this.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, this.permissionRequestCode);
        }
    }

    /**
     * Uses the NavController of the enclosing nav host; findNavController throws if this fragment
     * is not inside one.
     */
    public final void navigateToCardStack() {
        int actionId = R.id.action_agreeTermsFragment_to_cardStackFragment;
        NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(actionId));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // An empty permissions array, which Android delivers when the request is interrupted,
        // returns without navigating anywhere.
        if (permissions.length != 0) {
            if (requestCode == this.permissionRequestCode) {
                // count comes from permissions, so each requested permission is matched with the
                // grant result at the same index.
                int count = permissions.length;

                boolean allGranted = true;

                // grantResults must be at least as long as permissions. A
                // single denied entry makes allGranted false.
                for (int index = 0; index < count; ++index) {
                    // The loop runs over every entry; for results {GRANTED, DENIED}, allGranted
                    // goes true, then false, and stays false.
                    allGranted &= grantResults[index] == PackageManager.PERMISSION_GRANTED;
                }

                if (allGranted) {
                    // Goes back through the permission check instead of navigating directly, so
                    // webview users still get their alarms scheduled once the fresh check passes.
                    this.requestNotificationPermission();
                } else {
                    // A refused notification permission does not block the flow; the user still
                    // reaches the card stack.
                    this.navigateToCardStack();
                }
            }

        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // binding is reread before each block, and each block checks it for null on its own.
        AgreeTermsFragmentBinding currentBinding = this.binding;
        if (currentBinding != null) {
            View agreeButton = currentBinding.agreeButton;
            if (agreeButton != null) {
                // Attached only when both the binding and its agree button are present.
                agreeButton.setOnClickListener(new NavigationClickListener(this, 1));
            }

        }

        currentBinding = this.binding;
        if (currentBinding != null) {
            View backButton = currentBinding.backButton;
            if (backButton != null) {
                // The back button gets a ClickDispatcher built with the same argument 1.
                backButton.setOnClickListener(new ClickDispatcher(this, 1));
            }

        }

        currentBinding = this.binding;
        // Passes null as the text view when there is no binding.
        DialogUtils.applyLinkedTextSpans(this, currentBinding != null ? currentBinding.tosTextView : null);
    }

    /**
     * Builds the view model delegate from producer lambdas; none of them runs until
     * viewModelDelegate.getValue() is first called.
     */
    public AgreeTermsFragment() {

        final class VmOwner extends Lambda implements Function0
        {
            @Override
            public final Object invoke() {
                // The owner is the fragment itself, so the view model lives in this fragment's
                // store and not in the activity's.
                return AgreeTermsFragment.this;
            }

            public VmOwner() {
                super(0);
            }
        }

        final Function0 ownerProvider = new VmOwner();

        final class StoreOwnerProvider extends Lambda implements Function0
        {
            @Override
            public final Object invoke() {
                // Only casts the fragment; ownerLazy below caches the result so that all three
                // producers share one owner.
                return (ViewModelStoreOwner) ownerProvider.invoke();
            }

            public StoreOwnerProvider() {
                super(0);
            }
        }

        final Lazy ownerLazy = LazyKt.lazy(new StoreOwnerProvider());

        final class StoreProducer extends Lambda implements Function0 {

            @Override
            public final Object invoke() {
                // checkNotNullExpressionValue throws if the owner returns a null store.
                ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }

            public StoreProducer() {
                super(0);
            }
        }

        final class ExtrasProducer extends Lambda implements Function0 {

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                // An owner without default factory support yields null here, which the next step
                // turns into the empty extras.
                HasDefaultViewModelProviderFactory factoryOwner =
                        owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                CreationExtras extras = null;
                if (factoryOwner != null) {
                    extras = factoryOwner.getDefaultViewModelCreationExtras();
                }
                // Falls back to CreationExtras.Empty when the owner gives no creation extras.
                return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            }

            public ExtrasProducer() {
                super(0);
            }
        }

        final class FactoryProducer extends Lambda implements Function0 {

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner =
                        owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                ViewModelProvider.Factory factory;
                // Falls back to this fragment's own default factory when the owner offers no
                // factory or returns null.
                if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    factory = AgreeTermsFragment.this.getDefaultViewModelProviderFactory();
                }

                // Throws if neither source gave a factory.
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return factory;
            }

            public FactoryProducer() {
                super(0);
            }
        }

        StoreProducer viewmodelStoreProducer = new StoreProducer();
        ExtrasProducer defaultViewModelCreationProducer = new ExtrasProducer();
        // The view model is created on the first viewModelDelegate.getValue(), not here.
        this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AcceptTosViewModel.class), viewmodelStoreProducer, defaultViewModelCreationProducer, new FactoryProducer());
    }
}
