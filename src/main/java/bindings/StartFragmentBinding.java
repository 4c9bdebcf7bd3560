/*
 * Holds the start layout's root with its get-started and login buttons, the terms text and a
 * loading frame. All are final and set in one constructor call.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout/start_fragment (the views StartFragment keeps).
 */
public final class StartFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton getStartedButton;
    public final FrameLayout loadingLayout;
    public final AppCompatButton loginButton;
    public final TextView tosTextView;

    /**
     * getStartedButton and loginButton share a type, so their argument order must match the
     * fields.
     */
    public StartFragmentBinding(ConstraintLayout root, AppCompatButton getStartedButton, FrameLayout loadingLayout,
                                AppCompatButton loginButton, TextView tosTextView) {
        this.root = root;
        this.getStartedButton = getStartedButton;
        this.loadingLayout = loadingLayout;
        this.loginButton = loginButton;
        this.tosTextView = tosTextView;
    }
}
