/*
 * Login view model with a login state that starts idle and a check that both credentials are
 * filled in.
 */
package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;
import app.viewmodel.jobs.LoginState;

import kotlin.text.StringsKt;

public final class LoginViewModel extends ViewModel {

	public MutableLiveData<LoginState> mutableLoginState = new MutableLiveData<>(LoginState.IDLE);
	public MutableLiveData<LoginState> loginState = this.mutableLoginState;

	public LoginViewModel(Context context, ProfileRepository repository) {
	}

	public final boolean areCredentialsPresent(String email, String password) {
		// Whitespace counts as blank, so an email paired with the password "   " gives false.
		return !StringsKt.isBlank(email) && !StringsKt.isBlank(password);
	}
}
