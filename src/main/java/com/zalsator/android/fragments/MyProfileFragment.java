/*
 * Shows a profile with name, age and image views, and switches between editable and non-editable
 * layouts. onCreateView binds the required views into a MyProfileFragmentBinding. onViewCreated
 * then wires click listeners onto the edit, back, delete, save, edit-image and profile-image views
 * and observes the view model's user, profileUrl and editing values against the view lifecycle.
 * launchCropper starts the crop launcher registered in the constructor, and
 * onRequestPermissionsResult calls it once every permission requested under permissionRequestCode
 * is granted. The cropped result goes to the callback given at registration, and the view model
 * comes from producers that use this fragment as its ViewModelStoreOwner.
 */
package com.zalsator.android.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelLazy;

import app.callbacks.ActionDispatcher;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import app.fragments.HiltMyProfileFragmentBase;
import app.fragments.ProfileActionListener;
import app.fragments.ProfileClickListener;
import listeners.ActionClickListener;
import app.rating.FragmentClickListener;
import app.wrapper.dispatch.MultiCallback;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.zalsator.android.viewmodels.MyProfileViewModel;

import observers.UrlObserver;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

import bindings.MyProfileFragmentBinding;

import app.profile2.CallbackDispatcher;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class MyProfileFragment extends HiltMyProfileFragmentBase {
    /**
     * Filled by onCreateView and read by onViewCreated; it is null before the view is inflated.
     */
    public MyProfileFragmentBinding binding;
    /**
     * onRequestPermissionsResult reacts only to requests made with this code and ignores results
     * for any other code.
     */
    public final int permissionRequestCode = 1342;
    /**
     * Built in the constructor; the view model is created on the first getViewModel call.
     */
    public final ViewModelLazy viewModelHolder;
    /**
     * Its result is delivered to the CallbackDispatcher passed at registration, not back to
     * launchCropper.
     */
    public final ActivityResultLauncher cropLauncher;
    /**
     * Passed as the second argument to two listeners below, which are also created elsewhere with
     * 1.
     */
    public static final int DEFAULT_STATE = 0;

    public MyProfileFragment() {
        // Returns this fragment, so the view model owner is the fragment itself rather than its
        // activity.
        ProfileFragmentProvider fragmentProvider = new ProfileFragmentProvider(this);
        // Caching the owner lets the store, extras and factory producers share one
        // ViewModelStoreOwner, so the view model lives in this fragment's store.
        Lazy provider = LazyKt.lazy(new ProfileStoreOwnerProvider(fragmentProvider));

        // The producers run only when the lazy is first read, not here during construction.
        this.viewModelHolder = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MyProfileViewModel.class),
                new ProfileViewModelStoreProvider(provider),
                new ProfileCreationExtrasProvider(provider),
                new ProfileFactoryProvider(this, provider)
        );

        // The contract takes the CropImageContractOptions that launchCropper builds as its input.
        CropImageContract contract = new CropImageContract();
        CallbackDispatcher callback = new CallbackDispatcher(this, 11);
        // Registering at a later lifecycle state throws. Moving this
        // registration out of construction or early callbacks would trip this check.
        // Stored in a final field so every launch goes through this single registration.
        this.cropLauncher = registerForActivityResult(contract, callback);
    }

    public final MyProfileViewModel getViewModel() {
        // The first call builds the view model and needs the fragment attached to reach its
        // ViewModelStore; later calls return the cached instance.
        return (MyProfileViewModel) this.viewModelHolder.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the fragment manager attaches the returned root.
        View view = inflater.inflate(com.sexting.apps.near.me.free.R.layout.my_profile_fragment, null, false);
        // Holds the id currently being looked up; the chain stops at the first failed lookup, and
        // the exception names that id. For example, with every view up to name_label found and
        // non_editable_layout absent, the message names non_editable_layout.
        int missingId = com.sexting.apps.near.me.free.R.id.age_input_text;
        AppCompatEditText ageInput = (AppCompatEditText) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.age_input_text);
        if (ageInput != null) {
            missingId = com.sexting.apps.near.me.free.R.id.age_label;
            TextView ageLabel = (TextView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.age_label);
            if (ageLabel != null) {
                missingId = com.sexting.apps.near.me.free.R.id.back_button;
                ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.back_button);
                if (backButton != null) {
                    missingId = com.sexting.apps.near.me.free.R.id.delete_account_button;
                    AppCompatButton deleteAccountButton = (AppCompatButton) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.delete_account_button);
                    if (deleteAccountButton != null) {
                        missingId = com.sexting.apps.near.me.free.R.id.edit_button;
                        AppCompatButton editButton = (AppCompatButton) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.edit_button);
                        if (editButton != null) {
                            missingId = com.sexting.apps.near.me.free.R.id.edit_image;
                            AppCompatImageView editImage = (AppCompatImageView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.edit_image);
                            if (editImage != null) {
                                missingId = com.sexting.apps.near.me.free.R.id.editable_layout;
                                LinearLayoutCompat editableLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.editable_layout);
                                if (editableLayout != null) {
                                    missingId = com.sexting.apps.near.me.free.R.id.name_age_text_view;
                                    TextView nameAgeText = (TextView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.name_age_text_view);
                                    if (nameAgeText != null) {
                                        missingId = com.sexting.apps.near.me.free.R.id.name_input_text;
                                        AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.name_input_text);
                                        if (nameInput != null) {
                                            missingId = com.sexting.apps.near.me.free.R.id.name_label;
                                            TextView nameLabel = (TextView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.name_label);
                                            if (nameLabel != null) {
                                                missingId = com.sexting.apps.near.me.free.R.id.non_editable_layout;
                                                LinearLayoutCompat nonEditableLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.non_editable_layout);
                                                if (nonEditableLayout != null) {
                                                    missingId = com.sexting.apps.near.me.free.R.id.photo_moderation_text_view;
                                                    TextView photoModerationText = (TextView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.photo_moderation_text_view);
                                                    if (photoModerationText != null) {
                                                        missingId = com.sexting.apps.near.me.free.R.id.profile_image;
                                                        AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.profile_image);
                                                        if (profileImage != null) {
                                                            missingId = com.sexting.apps.near.me.free.R.id.profile_image_layout;
                                                            FrameLayout profileImageLayout = (FrameLayout) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.profile_image_layout);
                                                            if (profileImageLayout != null) {
                                                                missingId = com.sexting.apps.near.me.free.R.id.save_button;
                                                                AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.save_button);
                                                                if (saveButton != null) {
                                                                    missingId = com.sexting.apps.near.me.free.R.id.toolbar;
                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, com.sexting.apps.near.me.free.R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        // Reached only after all lookups succeed; the cast
                                                                        // requires the layout root to be a ConstraintLayout.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        this.binding = new MyProfileFragmentBinding(root, ageInput, backButton, deleteAccountButton, editButton, editImage, editableLayout, nameAgeText, nameInput, nonEditableLayout, photoModerationText, profileImage, saveButton);
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts the numeric id to its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each block re-reads the binding and skips its view when the binding or the view is null,
        // so the wiring never throws on a missing binding.
        MyProfileFragmentBinding binding = this.binding;
        if (binding != null) {
            View editButton = binding.editButton;
            if (editButton != null) {
                // The same listener class is attached to two views, once with DEFAULT_STATE and
                // once with 1; ProfileActionListener follows the same pattern.
                editButton.setOnClickListener(new ProfileClickListener(this, DEFAULT_STATE));
            }
        }

        binding = this.binding;
        if (binding != null) {
            View backButton = binding.backButton;
            if (backButton != null) {
                backButton.setOnClickListener(new ProfileActionListener(this, DEFAULT_STATE));
            }
        }

        binding = this.binding;
        if (binding != null) {
            View deleteAccountButton = binding.deleteAccountButton;
            if (deleteAccountButton != null) {
                // FragmentClickListener is also used by LoginFragment's login button with 2; here
                // it gets 3.
                deleteAccountButton.setOnClickListener(new FragmentClickListener(this, 3));
            }
        }

        binding = this.binding;
        if (binding != null) {
            View saveButton = binding.saveButton;
            if (saveButton != null) {
                saveButton.setOnClickListener(new ActionClickListener(this, 3));
            }
        }

        binding = this.binding;
        if (binding != null) {
            View editImage = binding.editImage;
            if (editImage != null) {
                editImage.setOnClickListener(new ProfileClickListener(this, 1));
            }
        }

        binding = this.binding;
        if (binding != null) {
            View profileImage = binding.profileImage;
            if (profileImage != null) {
                profileImage.setOnClickListener(new ProfileActionListener(this, 1));
            }
        }

        // All three observations use the view lifecycle owner, so they are scoped to the current
        // view and registered again each time a new view is created.
        this.getViewModel().user.observe(this.getViewLifecycleOwner(), new MultiCallback(this, 14));

        this.getViewModel().profileUrl.observe(this.getViewLifecycleOwner(), new UrlObserver(this, 15));

        this.getViewModel().editing.observe(this.getViewLifecycleOwner(), new ActionDispatcher(this, 15));
    }

    public final void launchCropper() {
        // Configures a square crop with guidelines shown before the request is launched.
        CropImageOptions options = new CropImageOptions();
        // The first argument is the source URI, passed here as null.
        CropImageContractOptions request = new CropImageContractOptions(null, options);
        // Guidelines.ON keeps the crop grid visible.
        options.guidelines = CropImageView.Guidelines.ON;
        // A 1:1 ratio with fixAspectRatio set to true keeps the user at that ratio instead of
        // letting them resize the frame freely.
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        // Launching before the fragment reaches the CREATED state throws IllegalStateException;
        // the outcome arrives later at the registered callback.
        this.cropLauncher.launch(request);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // An empty permissions array means the request was interrupted; it is treated as a
        // cancellation, so nothing is launched.
        if (permissions.length == 0) {
            return;
        }

        // Other request codes fall through with no action, even when their permissions were
        // granted.
        if (requestCode == this.permissionRequestCode) {
            // Iterates by the length of permissions and reads grantResults at the same index, so
            // the method relies on the two arrays having matching lengths.
            int length = permissions.length;
            // The cropper opens only if every result equals PackageManager.PERMISSION_GRANTED.
            // A single denial blocks it.
            boolean allGranted = true;

            // Example: grantResults {0, -1} (granted, denied) sets allGranted to false at index 1,
            // while {0, 0} leaves it true and opens the cropper. The loop keeps going after a
            // denial, which does not change the result.
            for(int index = 0; index < length; ++index) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }

            if (allGranted) {
                this.launchCropper();
            }
        }

    }
}
