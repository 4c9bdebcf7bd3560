/*
 * Builds the list of profiles to show and emits it as a NetworkResult. It first sends a loading
 * state, then loads the liked, seen and cached profile lists from shared preferences into the
 * shared store. If the cached list is non-empty, its unseen entries are emitted. Otherwise it
 * builds profiles from an asset folder chosen from the user, optionally shuffles them from a
 * remote flag, emits the unseen ones, and saves the list as the new cache.
 */
package app.profile

import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalsator.android.datamodel.Gender
import com.zalsator.android.datamodel.NetworkResult
import com.zalsator.android.datamodel.Profile
import com.zalsator.android.datamodel.User
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.datamodel.WebviewStage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.FlowCollector
import java.util.Collections

internal suspend fun FlowCollector<NetworkResult<List<Profile>>>.fetchProfilesLocal(store: ProfileStore, user: User) {
    emit(NetworkResult.loading<List<Profile>>(true))

    // Nothing saved reads as an empty JSON list; if parsing throws, the list falls back to empty.
    store.liked = try {
        Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(store.context).getString(store.likedKey, "[]"),
            object : TypeToken<List<Profile?>?>() {}.type
        )
    } catch (e: Exception) {
        ArrayList()
    }

    store.seenProfiles = try {
        Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(store.context).getString(store.seenProfilesKey, "[]"),
            object : TypeToken<List<Profile?>?>() {}.type
        )
    } catch (e: Exception) {
        ArrayList()
    }

    store.profiles = try {
        Gson().fromJson(
            PreferenceManager.getDefaultSharedPreferences(store.context).getString(store.profilesKey, "[]"),
            object : TypeToken<List<Profile?>?>() {}.type
        )
    } catch (e: Exception) {
        ArrayList()
    }

    if (store.profiles.isNotEmpty()) {
        store.profiles[0].id
    }

    if (store.profiles.isNotEmpty()) {
        val filtered = ArrayList<Profile>()
        // Iterates over a copy of store.profiles, and Profile equality decides what counts as
        // seen.
        for (profile in store.profiles.toList()) {
            if (profile !in store.seenProfiles) filtered.add(profile)
        }
        emit(NetworkResult.success(filtered))
        return
    }

    // The branches are checked in order, so a female user gets "WhiskeyMale" even when the type is
    // WEBVIEW. A WEBVIEW user at STAGE1 gets "WhiskeyB", any other WEBVIEW user gets "WhiskeyC",
    // and everyone else gets "WhiskeyA".
    val assetFolder = when {
        user.gender == Gender.FEMALE -> "WhiskeyMale"
        user.type == UserType.WEBVIEW && user.stage == WebviewStage.STAGE1 -> "WhiskeyB"
        user.type == UserType.WEBVIEW -> "WhiskeyC"
        else -> "WhiskeyA"
    }

    // A null listing becomes an empty list, which leads to an empty success result.
    val fileNames = store.context.assets.list(assetFolder)?.toList() ?: emptyList()

    val allProfiles = fileNames.map { Profile("$assetFolder/$it") }
    val filteredProfiles = ArrayList<Profile>()
    for (profile in allProfiles) {
        if (profile !in store.seenProfiles) filteredProfiles.add(profile)
    }
    store.profiles = filteredProfiles.toMutableList()

    try {
        if (FirebaseRemoteConfig.getInstance().getBoolean("randomize_profiles")) {
            // Shuffles store.profiles in place, so the saved cache keeps the shuffled order and
            // later calls that read the cache see the same order.
            Collections.shuffle(store.profiles)
        }

        val filteredResult = ArrayList<Profile>()
        for (profile in store.profiles.toList()) {
            if (profile !in store.seenProfiles) filteredResult.add(profile)
        }
        emit(NetworkResult.success(filteredResult))
    } catch (e: Exception) {
        // If the remote flag read or the emit throws, the function returns before the list is
        // saved.
        return
    }

    try {
        // Once this list is saved, a later call finds a non-empty cache and returns from the early
        // branch without reading assets.
        PreferenceManager.getDefaultSharedPreferences(store.context).edit()
            .putString(store.profilesKey, Gson().toJson(store.profiles))
            .apply()
    } catch (e: Exception) {
        // Ignore save error
    }
}
