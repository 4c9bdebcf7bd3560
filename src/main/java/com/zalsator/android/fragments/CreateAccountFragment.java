/*
 * Builds the create-account view by hand, failing fast if any needed child view is absent, and
 * wires the two inputs, back and continue buttons. The view model is obtained lazily through the
 * fragment's view-model machinery. Each text change recomputes whether continue is enabled. On
 * continue, the trimmed name and parsed age are written onto the user from the navigation
 * arguments, saved through the view model's repository, and the same user is passed on to the
 * terms screen.
 */
package com.zalsator.android.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.viewmodels.CreateAccountViewModel;

import app.fragments.CreateAccountFormWatcher;
import app.fragments.CreateAccountFragmentArgs;
import app.fragments.CreateAccountTextWatcher;
import app.fragments.HiltCreateAccountFragmentBase;
import app.profile.UserRepositoryImpl;
import app.rating.FragmentClickListener;
import bindings.CreateAccountFragmentBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Create-account screen: a name and an age; continue puts them on the user from the arguments,
 * saves it and goes on to the terms screen. Back navigates up.
 */
public final class CreateAccountFragment extends HiltCreateAccountFragmentBase {
    /**
     * Null until onCreateView succeeds; the methods below return early while it is null.
     */
    public CreateAccountFragmentBinding binding;
    public final ViewModelLazy viewModelDelegate;

    /**
     * The view-model store owner is resolved lazily, so the view model is created on the first
     * getViewModel call, not in the constructor.
     */
    public CreateAccountFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new StoreOwnerProvider(fragmentProvider));
        this.viewModelDelegate = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateAccountViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new FactoryProvider(this, ownerLazy));
    }

    public final CreateAccountViewModel getViewModel() {
        return (CreateAccountViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.create_account_fragment, null, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        int missingId = R.id.age_input_text;
        AppCompatEditText ageInput = (AppCompatEditText) ViewBindings.findChildViewById(view, missingId);
        if (ageInput != null) {
            missingId = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (backButton != null) {
                missingId = R.id.continue_button;
                AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(view, missingId);
                if (continueButton != null) {
                    missingId = R.id.name_input_text;
                    AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, missingId);
                    if (nameInput != null) {
                        this.binding = new CreateAccountFragmentBinding((ConstraintLayout) view, ageInput, backButton, continueButton, nameInput);
                        return view;
                    }
                }
            }
        }
        // Reached when any lookup returns null; inflation errors in the layout surface here rather
        // than later as null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CreateAccountFragmentBinding binding = this.binding;
        // Without a binding there is nothing to wire.
        if (binding == null) {
            return;
        }
        binding.nameInput.addTextChangedListener(new CreateAccountFormWatcher(this));
        binding.ageInput.addTextChangedListener(new CreateAccountTextWatcher(this));
        binding.backButton.setOnClickListener(new FragmentClickListener(this, 1));
        binding.continueButton.setOnClickListener(v -> createAccount());
        // Sets the initial state once, so with both fields empty continue starts disabled before
        // any typing.
        updateContinueButtonState();
    }

    /**
     * Continue is enabled only while both the name and the age are filled.
     */
    public final void updateContinueButtonState() {
        CreateAccountFragmentBinding binding = this.binding;
        if (binding != null) {
            // Example: name "Ann" with age "   " is blank, so the button is disabled; "Ann" with
            // "25" enables it.
            binding.continueButton.setEnabled(!StringsKt.isBlank(text(binding.nameInput)) && !StringsKt.isBlank(text(binding.ageInput)));
        }
    }

    /**
     * A null Editable is read as the empty string, which counts as blank above.
     */
    private static String text(AppCompatEditText input) {
        Editable editable = input.getText();
        return editable == null ? "" : editable.toString();
    }

    /**
     * Puts the entered name and age on the arguments' user, saves it and opens the terms screen.
     */
    public final void createAccount() {
        CreateAccountFragmentBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // Reads the user from this fragment's arguments; requireArguments throws if none were set.
        User user = CreateAccountFragmentArgs.fromBundle(requireArguments()).user;
        user.setName(text(binding.nameInput).trim());
        // toIntOrNull yields null for non-numbers or values beyond Int range, e.g. "abc" or
        // "99999999999" give null, while " 25 " trims to 25.
        user.setAge(StringsKt.toIntOrNull(text(binding.ageInput).trim()));
        // The user is saved before navigating, so the terms screen's reload sees the new name and
        // age.
        CreateAccountViewModel viewModel = getViewModel();
        ((UserRepositoryImpl) viewModel.repository).saveCurrentUser(viewModel.context, user);
        Bundle arguments = new Bundle();
        // The terms screen gets the same user and a fromLogin flag of false.
        arguments.putParcelable("user", user);
        arguments.putBoolean("fromLogin", false);
        NavHostFragment.findNavController(this).navigate(R.id.action_createAccountFragment_to_agreeTermsFragment, arguments);
    }
}
