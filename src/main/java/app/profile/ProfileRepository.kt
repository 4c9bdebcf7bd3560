package app.profile

import android.content.Context
import com.zalsator.android.datamodel.Coordinates
import com.zalsator.android.datamodel.LabelResponse
import com.zalsator.android.datamodel.User

/**
 * The stored user and the label API, as the view models reach them (implemented by UserRepositoryImpl).
 */
interface ProfileRepository {
    fun getCurrentUser(context: Context): User

    suspend fun fetchLabel(context: Context, location: Coordinates?): LabelResponse?

    fun saveCurrentUser(context: Context, user: User)
}
