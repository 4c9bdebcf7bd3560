package app.viewmodel.jobs

import android.preference.PreferenceManager
import com.zalsator.android.datamodel.Profile
import com.zalsator.android.viewmodels.CardGameViewModel
import java.util.Random

/**
 * Choose a new random name from Assets and set it to the current
 * LiveData nameData value observed
 * This method checks SharedPreferences to see if a name is already picked
 * and returns it if so. Otherwise it picks one and updates SharedPreferences
 * and the LiveData to that value
 *
 */
fun pickRandomMatchName(
    viewModel:CardGameViewModel
){
    val profileStore = viewModel.profileStore
    val preferences = PreferenceManager.getDefaultSharedPreferences(profileStore.context)
    val savedName = preferences.getString(profileStore.nameKey, "")
    // An empty saved name counts as no name picked yet.
    viewModel.nameData.value = if (savedName != null && savedName.isNotEmpty()) {
        savedName
    } else {
        // Every file under packMatch/ is a candidate profile
        val profiles = (profileStore.context.assets.list("packMatch")?.asList() ?: emptyList())
            .map { Profile("packMatch/$it") }
        // With no assets the name is empty and nothing is saved, so the next call picks again.
        if (profiles.isEmpty()) {
            ""
        } else {
            val profile = profiles[Math.abs(Random().nextInt() % profiles.size)]
            preferences.edit().putString(profileStore.nameKey, profile.id).apply()
            profile.id
        }
    }

}
