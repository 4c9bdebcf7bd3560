/*
 * Labels a user after terms acceptance: it marks the view model running, picks the user's type,
 * saves the user and marks it done. Female users become NATIVE with rating hidden and no network
 * call. Other users get their type, webview URLs and rating flag from fetchLabel at the last known
 * coordinates, or NATIVE when it returns null.
 */
package app.viewmodel.jobs

import android.location.Location
import com.zalsator.android.datamodel.Coordinates
import com.zalsator.android.datamodel.Gender
import com.zalsator.android.datamodel.User
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.datamodel.WebviewStage
import com.zalsator.android.viewmodels.AcceptTosViewModel

 suspend fun acceptTosLabelCoroutine(
    viewModel: AcceptTosViewModel,
    lastKnownLocation: Location,
    user: User
) {
    viewModel.mutableState.value = AcceptTosState.STATE_RUNNING
    val coordinates = Coordinates(lastKnownLocation.latitude, lastKnownLocation.longitude)

        if (user.gender == Gender.FEMALE) {
            user.type = UserType.NATIVE
            user.showRate = false
        } else {
            val response = viewModel.userRepository.fetchLabel(
                viewModel.context,
                coordinates
            )
            if (response != null) {
                user.type = response.type
                user.webviewUrl = response.webViewUrl
                user.webviewUrl2 = response.webViewUrl2
                user.showRate = response.showRate
                // The swipe count comes from the stored user, so an existing count carries over
                // into the relabelled user.
                user.swipeCount = viewModel.loadUser().swipeCount
                if (user.type === UserType.WEBVIEW) {
                    // WEBVIEW users start at STAGE2.
                    user.stage = WebviewStage.STAGE2
                }

            } else {
                user.type = UserType.NATIVE
                user.showRate = false
            }
        }
    // Every branch saves the user before STATE_DONE, so anything reacting to done can read the
    // stored user.
    viewModel.userRepository.saveCurrentUser(viewModel.context, user)
    viewModel.mutableState.value = AcceptTosState.STATE_DONE

}
