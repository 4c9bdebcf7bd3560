package com.zalsator.android.viewmodels

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.ProfileStore
import app.profile.UserRepositoryImpl
import app.viewmodel.jobs.fetchProfilesCoroutine
import app.viewmodel.jobs.pickRandomMatchName
import com.google.gson.Gson
import com.zalsator.android.datamodel.NetworkResult
import com.zalsator.android.datamodel.Profile
import com.zalsator.android.datamodel.User

/**
 * The card stack's state: the profile list, like / match / out-of-profiles signals and the
 * picked match name.
 */
class CardGameViewModel(
    @JvmField val profileStore: ProfileStore,
    @JvmField val repository: UserRepositoryImpl,
    @JvmField val context: Context
) : ViewModel() {

    /** Replaced by each fetch; observe it after calling fetchProfiles(). */
    @JvmField var profiles: LiveData<NetworkResult<List<Profile>>> = MutableLiveData()

    /** True when the pending list has run out (the card stack's out-of-profiles state). */
    @JvmField val navigateToLocation = MutableLiveData(false)
    @JvmField val likeState = MutableLiveData(false)
    @JvmField val dislikeState = MutableLiveData(false)
    @JvmField val matchState = MutableLiveData(false)

    /** The picked match's asset path. */
    @JvmField val nameData = MutableLiveData<String>()
    @JvmField val toastMessage = MutableLiveData<String>()

    fun currentUser(): User = repository.getCurrentUser(context)

    fun fetchProfiles() {
        fetchProfilesCoroutine(this)
    }

    /** Raises the out-of-profiles state once no card is left. */
    fun refreshProfiles() {
        if (profileStore.profiles.isEmpty()) {
            navigateToLocation.value = true
        }
    }

    /**
     * Keeps the current card as liked, moves on (likeState) and raises a match with the picked
     * name. With no current card it does nothing.
     */
    fun like() {
        val current = profileStore.profiles.firstOrNull() ?: return
        profileStore.liked.add(current)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(profileStore.likedKey, Gson().toJson(profileStore.liked)).apply()
        likeState.value = true
        pickRandomMatchName(this)
        if (!nameData.value.isNullOrEmpty()) {
            matchState.value = true
            // One shot: the observer has shown the dialog; a recreated view must not show it again.
            matchState.value = false
        }
    }

    /**
     * Counts a swipe on the saved user; true once for a user whose showRate is set (rateShown
     * is then marked).
     */
    fun swipeCount(): Boolean {
        val user = currentUser()
        user.swipeCount++
        val showRate = user.showRate == true && !user.rateShown
        if (showRate) {
            user.rateShown = true
        }
        repository.saveCurrentUser(context, user)
        return showRate
    }
}
