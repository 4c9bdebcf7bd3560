/*
 * Publishes the stored current user to mutableUser, waiting 500 ms first when that user's type is
 * not NONE.
 */
package app.viewmodel.jobs

import com.zalsator.android.datamodel.UserType
import com.zalsator.android.viewmodels.StartViewModel
import kotlinx.coroutines.delay

suspend fun getCurrentUserCoroutine(viewModel: StartViewModel)
{
    val userRepo = viewModel.repository
    if (userRepo.getCurrentUser(viewModel.context).type != UserType.NONE) {
        delay(500)
    }
    // The repository is read again after the wait.
    viewModel.mutableUser.value = userRepo.getCurrentUser(viewModel.context)

}
