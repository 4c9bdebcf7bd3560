/*
 * Simulates login: it posts RUNNING, waits two seconds, then posts SUCCESS only for one fixed
 * email and password pair and FAILED otherwise.
 */
package app.viewmodel.jobs

import com.zalsator.android.viewmodels.LoginViewModel
import kotlinx.coroutines.delay

suspend fun loginCoroutine(
    viewModel: LoginViewModel,
    email: String,
    password: String
){
    viewModel.mutableLoginState.postValue(LoginState.RUNNING)
    delay(2_000)
    if (email == "tester@mail.example" && password == "PASSWORD_PLACEHOLDER"){
        viewModel.mutableLoginState.postValue(LoginState.SUCCESS)
    } else {
        viewModel.mutableLoginState.postValue(LoginState.FAILED)
    }
}
