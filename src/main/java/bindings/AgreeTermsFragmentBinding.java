/*
 * Holds the terms layout's root and the three views the terms screen uses: agree button, back
 * button and terms text. Each is handed in by the constructor and fixed for the binding's
 * lifetime. Nothing is looked up here, so callers must pass views already found in the inflated
 * layout.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout/agree_terms_fragment (the views AgreeTermsFragment keeps).
 */
public final class AgreeTermsFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton agreeButton;
    public final ImageView backButton;
    public final TextView tosTextView;

    public AgreeTermsFragmentBinding(ConstraintLayout root, AppCompatButton agreeButton, ImageView backButton,
                                     TextView tosTextView) {
        this.root = root;
        this.agreeButton = agreeButton;
        this.backButton = backButton;
        this.tosTextView = tosTextView;
    }
}
