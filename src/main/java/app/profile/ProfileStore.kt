package app.profile

import android.content.Context
import android.preference.PreferenceManager
import com.zalsator.android.datamodel.Profile

/**
 * The card stack's profile lists, kept in memory and saved as JSON in the default shared
 * preferences. The seen list holds the passed (disliked) cards.
 */
class ProfileStore(@JvmField val context: Context) {
    @JvmField val profilesKey = ".profiles"
    @JvmField val seenProfilesKey = ".passedProfiles"
    @JvmField val likedKey = ".likedProfiles"
    @JvmField val nameKey = ".matchName"

    @JvmField var profiles: MutableList<Profile> = ArrayList()
    @JvmField var seenProfiles: MutableList<Profile> = ArrayList()
    @JvmField var liked: MutableList<Profile> = ArrayList()

    /** Drops the cached card order, so the next fetch lists the assets again. */
    fun refresh() {
        profiles = ArrayList()
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(profilesKey).apply()
    }

    /** Forgets every list and the picked match name. */
    fun clear() {
        profiles = ArrayList()
        seenProfiles = ArrayList()
        liked = ArrayList()
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .remove(profilesKey).remove(seenProfilesKey).remove(likedKey).remove(nameKey).apply()
    }
}
