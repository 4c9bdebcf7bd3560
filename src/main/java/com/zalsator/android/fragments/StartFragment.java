/*
 * Start screen fragment that inflates its layout, checks that every required child view exists,
 * and keeps the needed views in a binding. It then connects the view model's LiveData to observers
 * and the two buttons to click listeners. The view model is created lazily through a delegate
 * built in the constructor. onViewCreated also starts a coroutine in the view model's scope that
 * loads the current user.
 */
package com.zalsator.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks.ActionDispatcher;
import app.fragments.HiltStartFragmentBase;
import app.profile2.CallbackDispatcher;
import app.rating.ClickDispatcher;
import clicks.StartClickListener;
import app.viewmodel.jobs.GetCurrentUserCoroutineKt;
import app.wrapper.dispatch.MultiCallback;

import androidx.viewbinding.ViewBindings;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.viewmodels.StartViewModel;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;

import bindings.StartFragmentBinding;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartFragment extends HiltStartFragmentBase {
	public StartFragmentBinding binding;

	public final StartViewModel getViewModel() {
		return (StartViewModel)this.viewModelDelegate.getValue();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent and not attached, because the fragment manager adds the returned
		// root to the container itself.
		View view = inflater.inflate(R.layout.start_fragment, null, false);
		// Id of the view being looked up, reported if it is missing
		int missingId = R.id.app_name;
		// Lookups run in a fixed order and missingId is set before each one, so the exception
		// below names the first absent view. app_name and logo are only checked, not kept in the
		// binding.
		if ((TextView) ViewBindings.findChildViewById(view, R.id.app_name) != null) {
			missingId = R.id.get_started_button;
			AppCompatButton getStartedButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.get_started_button);
			if (getStartedButton != null) {
				missingId = R.id.loading_layout;
				FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.loading_layout);
				if (loadingLayout != null) {
					missingId = R.id.login_button;
					AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.login_button);
					if (loginButton != null) {
						missingId = R.id.logo;
						if ((ImageView) ViewBindings.findChildViewById(view, R.id.logo) != null) {
							missingId = R.id.tos_text_view;
							TextView tosTextView = (TextView) ViewBindings.findChildViewById(view, R.id.tos_text_view);
							if (tosTextView != null) {
								ConstraintLayout root = (ConstraintLayout) view;
								this.binding = new StartFragmentBinding(root, getStartedButton, loadingLayout, loginButton, tosTextView);
								return root;
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
		// and are added again on the next onViewCreated.
		getViewModel().user.observe(getViewLifecycleOwner(), new ActionDispatcher(this, 16));
		getViewModel().userType
				.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 12));

		getViewModel().loading
				.observe(getViewLifecycleOwner(), new MultiCallback(this, 15));

		StartViewModel viewModel = getViewModel();
		// Launched on every onViewCreated in the view model's scope, so it outlives the view and
		// is cancelled only when the view model is cleared.
		BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetCurrentUserCoroutineKt.getCurrentUserCoroutine(viewModel, continuation));

		StartFragmentBinding binding = this.binding;
		// binding is set by onCreateView before this runs; if it is null, the null checks just
		// skip the listener wiring.
		if (binding != null) {
			View getStartedButton = binding.getStartedButton;
			if (getStartedButton != null) {
				getStartedButton
						.setOnClickListener(new StartClickListener(this, 4));
			}
		}

		binding = this.binding;
		if (binding != null) {
			View loginButton = binding.loginButton;
			if (loginButton != null) {
				loginButton
						.setOnClickListener(new ClickDispatcher(this, 4));
			}
		}
	}

	public final ViewModelLazy viewModelDelegate;

	public StartFragment() {
		FragmentProvider fragmentProvider = new FragmentProvider(this);
		// The store, extras and factory providers share ownerLazy, so all three use one owner,
		// resolved on first use. getViewModel triggers creation on its first call.
		Lazy ownerLazy = LazyKt.lazy(new StoreOwnerProvider(fragmentProvider));
		this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StartViewModel.class), new ViewModelStoreProvider(ownerLazy),
				new CreationExtrasProvider(ownerLazy),
				new FactoryProvider(this, ownerLazy));
	}
}
