/*
 * Holds the login layout's root and five views: the email and password inputs, the login button,
 * the sign-up text and a loading frame. Fields are final, so a binding is tied to one inflated
 * view tree, and a newly inflated view needs a new binding.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout/login_fragment (the views LoginFragment keeps).
 */
public final class LoginFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText emailInput;
    public final FrameLayout loadingLayout;
    public final AppCompatButton loginButton;
    public final AppCompatEditText passwordInput;
    public final TextView signupText;

    /**
     * The email and password inputs share a type, so swapping them here still compiles.
     */
    public LoginFragmentBinding(ConstraintLayout root, AppCompatEditText emailInput, FrameLayout loadingLayout,
                                AppCompatButton loginButton, AppCompatEditText passwordInput, TextView signupText) {
        this.root = root;
        this.emailInput = emailInput;
        this.loadingLayout = loadingLayout;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.signupText = signupText;
    }
}
