/*
 * Carries the arguments for the terms-agreement screen: a required User and a fromLogin flag.
 * fromBundle rebuilds an instance from a navigation Bundle. It fails when the user is missing or
 * null, and it treats a missing flag as false. equals, hashCode and toString all cover both
 * fields, so two instances with equal users and the same flag behave as equal.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.zalsator.android.datamodel.User;

import java.io.Serializable;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class AgreeTermsFragmentArgs implements NavArgs {
    public final User user;

    public final boolean fromLogin;

    public AgreeTermsFragmentArgs(User user, boolean fromLogin) {
        this.user = user;
        this.fromLogin = fromLogin;
    }

    public static final AgreeTermsFragmentArgs fromBundle(Bundle bundle) {

        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The Bundle needs this class's loader before reading, or it cannot unmarshal the User
        // stored in it.
        bundle.setClassLoader(AgreeTermsFragmentArgs.class.getClassLoader());
        User user;
        if (bundle.containsKey("user")) {

            // Fails fast with a clear message if User cannot be stored in a Bundle at all.
            if (!Parcelable.class.isAssignableFrom(User.class) && !Serializable.class.isAssignableFrom(User.class)) {
                throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            user = (User) bundle.get("user");
            if (user == null) {
                throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        }
        // A missing key gives false, so callers that never set the flag are treated as not coming
        // from login.
        boolean fromLogin = bundle.containsKey("fromLogin") ? bundle.getBoolean("fromLogin") : false;
        return new AgreeTermsFragmentArgs(user, fromLogin);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AgreeTermsFragmentArgs)) {
            return false;
        } else {
            AgreeTermsFragmentArgs other = (AgreeTermsFragmentArgs) o;
            if (!Intrinsics.areEqual(this.user, other.user)) {
                return false;
            } else {
                return this.fromLogin == other.fromLogin;
            }
        }
    }

    @Override
    public final int hashCode() {
        int userHash = this.user.hashCode();
        int flag = this.fromLogin ? 1 : 0;
        // Example: a user hash of 10 with fromLogin true gives 10 * 31 + 1 = 311, and 310 when the
        // flag is false.
        return userHash * 31 + flag;
    }

    @Override
    public final String toString() {
        return "AgreeTermsFragmentArgs(user=" + this.user + ", fromLogin=" + this.fromLogin + ')';
    }
}
