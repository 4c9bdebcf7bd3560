package app.viewmodel.jobs

import app.profile.UserRepositoryImpl
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.viewmodels.StartViewModel
import kotlinx.coroutines.delay

suspend fun getCurrentUserCoroutine(viewModel: StartViewModel)
{
    val userRepo = viewModel.repository as UserRepositoryImpl
    // A user is stored once its type is not NONE, and only then does the half-second wait apply.
    if (userRepo.getCurrentUser(viewModel.context).type != UserType.NONE) {
        // Wait briefly when a user has already been stored
        delay(500)
    }
    // Publish the current user
    viewModel.mutableUser.value = userRepo.getCurrentUser(viewModel.context)

}
