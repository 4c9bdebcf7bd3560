/*
 * Holds the create-account layout's root and its four child views.
 * CreateAccountFragment.onCreateView builds it only after all four findChildViewById lookups
 * return non-null, so no field is null once a binding exists.
 */
package bindings;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout/create_account_fragment (the views CreateAccountFragment keeps).
 */
public final class CreateAccountFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText ageInput;
    public final ImageView backButton;
    /**
     * updateContinueButtonState enables this button only while neither input is blank.
     */
    public final AppCompatButton continueButton;
    public final AppCompatEditText nameInput;

    public CreateAccountFragmentBinding(ConstraintLayout root, AppCompatEditText ageInput, ImageView backButton,
                                        AppCompatButton continueButton, AppCompatEditText nameInput) {
        this.root = root;
        this.ageInput = ageInput;
        this.backButton = backButton;
        this.continueButton = continueButton;
        this.nameInput = nameInput;
    }
}
