/*
 * Text watcher that ignores the before-change and during-change callbacks and, after each finished
 * edit, asks the create-account fragment to recompute whether its continue button is enabled. The
 * edited text itself is never read, so the fragment must read its own input fields.
 */
package app.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.zalsator.android.fragments.CreateAccountFragment;

public final class CreateAccountFormWatcher implements TextWatcher {

    /**
     * Fragment whose button state is refreshed; fixed at construction.
     */
    @NonNull
    public final CreateAccountFragment fragment;

    public CreateAccountFormWatcher(@NonNull final CreateAccountFragment fragment) {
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
        // Runs once per completed edit, including edits that end with the same text.
        fragment.updateContinueButtonState();
    }
}
