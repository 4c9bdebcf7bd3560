/*
 * View model for the terms acceptance step that holds a context, a profile repository and a
 * profile store. It exposes a state that starts idle and reads the current user from the
 * repository on demand.
 */
package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;
import app.profile.ProfileStore;
import app.viewmodel.jobs.AcceptTosState;

import com.zalsator.android.datamodel.User;

public final class AcceptTosViewModel extends ViewModel {

	public final Context context;
	public final ProfileRepository userRepository;
	public final ProfileStore profileStore;
	public final MutableLiveData<AcceptTosState> mutableState;
	public final MutableLiveData<AcceptTosState> state;

	public AcceptTosViewModel(Context context,
							  ProfileRepository userRepository,
							  ProfileStore profileStore) {

		this.context = context;
		this.userRepository = userRepository;
		this.profileStore = profileStore;

		this.mutableState = new MutableLiveData<>(AcceptTosState.STATE_IDLE);
		// state is the same object as mutableState, so updates to either reach observers of both.
		this.state = this.mutableState;
	}

	public final User loadUser() {
		return this.userRepository.getCurrentUser(this.context);
	}
}
