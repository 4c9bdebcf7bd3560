/*
 * Holds the profile layout's root and twelve child views, passed to a thirteen-argument
 * constructor that only stores them. The views cover showing and editing a name, age and photo:
 * two inputs, two images, three buttons and two texts, plus a pair of layouts for the editable and
 * non-editable states. Every field is final, so the binding belongs to one inflated view tree.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/my_profile_fragment, with the views MyProfileFragment passes in. */
public final class MyProfileFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText ageInput;
    public final ImageView backButton;
    public final AppCompatButton deleteAccountButton;
    public final AppCompatButton editButton;
    public final AppCompatImageView editImage;
    public final LinearLayoutCompat editableLayout;
    public final TextView nameAgeText;
    public final AppCompatEditText nameInput;
    public final LinearLayoutCompat nonEditableLayout;
    public final TextView photoModerationText;
    public final AppCompatImageView profileImage;
    public final AppCompatButton saveButton;

    /**
     * Arguments are positional and many share a type: two edit texts, two linear layouts, two text
     * views, two AppCompat image views and three buttons. Swapping two of the same type compiles
     * but binds the wrong view, so the order must match the field order.
     */
    public MyProfileFragmentBinding(ConstraintLayout root, AppCompatEditText ageInput, ImageView backButton,
            AppCompatButton deleteAccountButton, AppCompatButton editButton, AppCompatImageView editImage,
            LinearLayoutCompat editableLayout, TextView nameAgeText, AppCompatEditText nameInput,
            LinearLayoutCompat nonEditableLayout, TextView photoModerationText, AppCompatImageView profileImage,
            AppCompatButton saveButton) {
        this.root = root;
        this.ageInput = ageInput;
        this.backButton = backButton;
        this.deleteAccountButton = deleteAccountButton;
        this.editButton = editButton;
        this.editImage = editImage;
        this.editableLayout = editableLayout;
        this.nameAgeText = nameAgeText;
        this.nameInput = nameInput;
        this.nonEditableLayout = nonEditableLayout;
        this.photoModerationText = photoModerationText;
        this.profileImage = profileImage;
        this.saveButton = saveButton;
    }
}
