/*
 * Creates the first stored user from a label fetched with null coordinates, falling back to NATIVE
 * with rating hidden when no label comes back. Loading is posted true before the fetch and false
 * after success or any exception. On an exception no user is saved and mutableUserType is not set.
 */
package app.viewmodel.jobs

import com.zalsator.android.datamodel.User
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.viewmodels.StartViewModel

suspend fun createNewUserCoroutine(
    viewModel: StartViewModel
){
    viewModel.mutableLoading.postValue(true)
    try {
        val response = viewModel.repository.fetchLabel(
            viewModel.context,
            null
        )
        val user: User = User()
        if (response == null) {
            user.type = UserType.NATIVE
            user.showRate = false
        } else {
            user.type = response.type
            user.webviewUrl = response.webViewUrl
            user.webviewUrl2 = response.webViewUrl2
            user.showRate = response.showRate
        }
        viewModel.repository.saveCurrentUser(viewModel.context, user)
        // This matches the type just saved on user, for example NATIVE when response is null.
        viewModel.mutableUserType.value = response?.type ?: UserType.NATIVE
        viewModel.mutableLoading.postValue(false)
    } catch ( e: Exception){
        viewModel.mutableLoading.postValue(false)
    }
}
