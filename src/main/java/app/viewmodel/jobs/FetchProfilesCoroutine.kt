/*
 * Exposes profiles as LiveData backed by a flow that runs fetchProfilesLocal for the current user
 * and hands any thrown error to fetchProfilesFailure.
 */
package app.viewmodel.jobs

import androidx.lifecycle.asLiveData
import app.profile.fetchProfilesFailure
import app.profile.fetchProfilesLocal
import com.zalsator.android.viewmodels.CardGameViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Asynchronously fetch profiles and
 * handle any exceptions that occur
 *
 */
fun fetchProfilesCoroutine(
    viewModel:CardGameViewModel
){
    // The user is read once here, not on each collection.
    val user = viewModel.currentUser()
    val flow = flow { fetchProfilesLocal(viewModel.profileStore, user) }.catch { fetchProfilesFailure(it) }
    // The flow keeps running for 5000 ms after the last observer goes inactive, so brief gaps do
    // not restart it.
    viewModel.profiles = flow.asLiveData(timeoutInMs = 5000L)

}
