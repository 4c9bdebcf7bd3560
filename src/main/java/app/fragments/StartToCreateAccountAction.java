/*
 * Navigation directions from the start screen to account creation. Each call to getArguments
 * builds a new Bundle holding the user under the key "user".
 */
package app.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;

/**
 * Start screen to the create-account screen, carrying the user as CreateAccountFragmentArgs reads it.
 */
public final class StartToCreateAccountAction implements NavDirections {
    public final User user;

    public StartToCreateAccountAction(User user) {
        this.user = user;
    }

    @Override
    public int getActionId() {
        return R.id.action_startFragment_to_createAccountFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The key must match what the destination reads. A null user is stored as a null entry.
        arguments.putParcelable("user", this.user);
        return arguments;
    }
}
