package directions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;

/**
 * Login screen to the terms screen, carrying the user (and fromLogin) as AgreeTermsFragmentArgs reads them.
 */
public final class UserDirections implements NavDirections {
    public final User user;

    public UserDirections(User user) {
        this.user = user;
    }

    @Override
    public int getActionId() {
        return R.id.action_loginFragment_to_agreeTermsFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putParcelable("user", this.user);
        arguments.putBoolean("fromLogin", true);
        return arguments;
    }
}
