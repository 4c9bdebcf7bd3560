package app.viewmodel.jobs

import com.zalsator.android.viewmodels.LoginViewModel
import kotlinx.coroutines.delay

suspend fun loginCoroutine(
    viewModel: LoginViewModel,
    email: String,
    password: String
){
    viewModel.mutableLoginState.postValue(LoginStatus.RUNNING)
    // Observers see RUNNING for two seconds before the result is posted.
    delay(2_000)
    if (email == "tester@mail.example" && password == "PASSWORD_PLACEHOLDER"){
        viewModel.mutableLoginState.postValue(LoginStatus.SUCCESS)
    } else {
        viewModel.mutableLoginState.postValue(LoginStatus.FAILED)
    }
}
