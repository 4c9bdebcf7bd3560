/*
 * Text watcher that does nothing before or during a change and, after each completed edit, has the
 * create-account fragment refresh its continue button state. The Editable passed in is not read,
 * so the fragment must read its own input fields.
 */
package app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.zalsator.android.fragments.CreateAccountFragment;

public final class CreateAccountTextWatcher implements TextWatcher {

    /**
     * Fragment to notify; set once in the constructor.
     */
    @NonNull
    public final CreateAccountFragment fragment;

    public CreateAccountTextWatcher(@NonNull final CreateAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(@NonNull final CharSequence s,
                                  final int start,
                                  final int count,
                                  final int after) {
        /* Ignored. */
    }

    @Override
    public final void onTextChanged(@NonNull final CharSequence s,
                              final int start,
                              final int before,
                              final int count) {
        /* Ignored. */
    }

    @Override
    public final void afterTextChanged(@NonNull final Editable editable) {
        // Fires for every finished edit, even one that leaves the text unchanged.
        fragment.updateContinueButtonState();
    }
}
