/*
 * Drives the location step: the button click goes to ClickDispatcher, and the view model's state
 * is observed through ActionDispatcher while the view exists. requestLocationUpdates shows the
 * status frame and asks the fused provider for the last known location, handing the result to
 * LocationResultListener. Permission answers come back to onRequestPermissionsResult. A granted
 * location leads to requestLocationUpdates and a denial to a dialog; any notification answer
 * navigates up. checkNotificationPermission also navigates up at once when notifications are
 * already allowed.
 */
package com.zalsator.android.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.viewmodels.AcceptTosViewModel;

import app.callbacks.ActionDispatcher;
import app.di.DialogClickHandler;
import app.fragments.DismissDialogListener;
import app.fragments.HiltLocationFragmentBase;
import app.fragments.LocationResultListener;
import app.rating.ClickDispatcher;
import bindings.LocationFragmentBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

/**
 * Location screen (reached when the card stack runs out of profiles): asks for the coarse location,
 * and with the last known one runs the terms-flow label job (acceptTosLabelCoroutine).
 */
public final class LocationFragment extends HiltLocationFragmentBase {
    public LocationFragmentBinding binding;
    public final ViewModelLazy viewModelDelegate;
    /**
     * The two request codes let onRequestPermissionsResult tell the location answer from the
     * notification one; they must stay distinct.
     */
    public final int locationRequestCode = 91546;
    public final int notificationRequestCode = 91547;

    public LocationFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new StoreOwnerProvider(fragmentProvider));
        this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AcceptTosViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new FactoryProvider(this, ownerLazy));
    }

    public final AcceptTosViewModel getViewModel() {
        return (AcceptTosViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_fragment, null, false);
        int missingId = R.id.location_button;
        AppCompatButton locationButton = (AppCompatButton) ViewBindings.findChildViewById(view, missingId);
        if (locationButton != null) {
            missingId = R.id.status_view;
            FrameLayout statusView = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
            if (statusView != null) {
                this.binding = new LocationFragmentBinding((ConstraintLayout) view, locationButton, statusView);
                return view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing binding only skips the button wiring; the state is still observed.
        LocationFragmentBinding binding = this.binding;
        if (binding != null) {
            binding.locationButton.setOnClickListener(new ClickDispatcher(this, 3));
        }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed
        // and attaches a fresh one for a recreated view.
        getViewModel().state.observe(getViewLifecycleOwner(), new ActionDispatcher(this, 14));
    }

    public final void setLoadingVisible(boolean visible) {
        LocationFragmentBinding binding = this.binding;
        if (binding != null) {
            // GONE also frees the frame's layout space, unlike INVISIBLE.
            binding.statusView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks the fused provider for the last known location; LocationResultListener takes it on.
     */
    public final void requestLocationUpdates() {
        // The status frame is shown before the asynchronous request starts.
        setLoadingVisible(true);
        // Passing the activity ties the success listener to the activity, which removes it when
        // the activity stops.
        LocationServices.getFusedLocationProviderClient(requireActivity()).getLastLocation()
                .addOnSuccessListener(requireActivity(), new LocationResultListener(this));
    }

    /**
     * A web-view user is asked for notifications before going back to the card stack.
     */
    public final void checkNotificationPermission() {
        // When notifications are already allowed, no prompt is shown and the screen navigates up
        // at once.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NavHostFragment.findNavController(this).navigateUp();
        } else {
            // The fragment's requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, this.notificationRequestCode);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays mean the request was interrupted, so nothing is done.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == this.notificationRequestCode) {
            // The screen navigates up whether notifications were granted or not.
            NavHostFragment.findNavController(this).navigateUp();
        } else if (requestCode == this.locationRequestCode) {
            // Only the first result is checked; a denial or empty grantResults shows the dialog
            // instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            } else {
                // The positive button goes to DialogClickHandler with kind 1, and the negative one
                // uses the shared DismissDialogListener instance.
                new MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.location_denied_title)
                        .setMessage(R.string.location_denied_message)
                        .setPositiveButton(R.string.location_settings_button, new DialogClickHandler(this, 1))
                        .setNegativeButton(R.string.location_cancel_button, DismissDialogListener.instance)
                        .show();
            }
        }
    }
}
