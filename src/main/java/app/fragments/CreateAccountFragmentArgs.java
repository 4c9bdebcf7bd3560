/*
 * Holds the navigation arguments of the create-account screen, which are a single required User.
 * fromBundle reads it from the Bundle key "user" and rejects three cases: a missing key, a User
 * class that is neither Parcelable nor Serializable, and a null value. Equality and hashing depend
 * only on that user.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalsator.android.datamodel.User;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class CreateAccountFragmentArgs implements NavArgs {
    @NonNull
    public final User user;

    public CreateAccountFragmentArgs(@NonNull final User user) {
        this.user = user;
    }

    @NonNull
    public static CreateAccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so the Bundle can rebuild the app's own User
        // class from its stored form.
        bundle.setClassLoader(CreateAccountFragmentArgs.class.getClassLoader());
        // The key is checked first because a missing key and a stored null both read back as null;
        // this lets each case get its own message.
        if (!bundle.containsKey("user")) {
            throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
        }

        // Tests the User class, not the stored value, so it gives the same result on every call.
        if (!Parcelable.class.isAssignableFrom(User.class) && !Serializable.class.isAssignableFrom(User.class)) {
            throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The cast throws ClassCastException if a value of another type was stored under "user".
        @Nullable final User user = (User) bundle.get("user");
        if (user == null) {
            throw new IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.");
        }
        return new CreateAccountFragmentArgs(user);
    }

    @NonNull
    @Override
    public final String toString() {
        return "CreateAccountFragmentArgs(user=" + user + ')';
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateAccountFragmentArgs)) {
            return false;
        }
        CreateAccountFragmentArgs otherCasted = (CreateAccountFragmentArgs) other;
        // A null-safe comparison; with a non-null user it reduces to user.equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(user, otherCasted.user)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same single field as equals, so equal args give equal hash codes.
        return user.hashCode();
    }
}
