/*
 * Handles a successful location lookup. It hides the loading indicator and stores the location on
 * the user loaded by the view model. Then either it launches the terms-acceptance coroutine in the
 * view model's scope, or, when the location is null, it saves the user as native with the rating
 * flag off and sets the state to done right away.
 */
package app.fragments;

import android.location.Location;

import androidx.annotation.NonNull;

import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.LocationFragment;
import com.zalsator.android.viewmodels.AcceptTosViewModel;

import app.profile.UserRepositoryImpl;
import app.viewmodel.jobs.AcceptTosLabelCoroutineKt;
import app.viewmodel.jobs.AcceptTosState;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationResultListener implements OnSuccessListener<Location> {
    @NonNull
    public final LocationFragment fragment;

    public LocationResultListener(@NonNull final LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final Location location) {
        // Fails with an exception naming "this$0" if the fragment field is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setLoadingVisible(false);
        // The location may be null here; setLocation stores it as given.
        @NonNull final User user = fragment.getViewModel().loadUser();
        user.setLocation(location);
        final AcceptTosViewModel model = fragment.getViewModel();
        final AcceptTosState doneState = AcceptTosState.STATE_DONE;
        // The value is read back from the user, so the branch follows what setLocation actually
        // kept.
        final Location userLocation = user.getLocation();
        if (userLocation != null) {
            // Returns right after launching, because the coroutine runs within the view model's
            // scope rather than in this method.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> AcceptTosLabelCoroutineKt.acceptTosLabelCoroutine(model, userLocation, user, continuation));
        } else {
            // The null-location path works synchronously: it marks the user, saves it, and only
            // then publishes the done state.
            user.setType(UserType.NATIVE);
            user.setShowRate(Boolean.FALSE);
            ((UserRepositoryImpl) model.userRepository).saveCurrentUser(model.context, user);
            model.mutableState.setValue(doneState);
        }
    }
}
