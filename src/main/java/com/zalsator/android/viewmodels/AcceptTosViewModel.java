package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;
import app.profile.UserRepositoryImpl;
import app.profile.ProfileStore;
import app.viewmodel.jobs.AcceptTosState;

import com.zalsator.android.datamodel.User;

public final class AcceptTosViewModel extends ViewModel {

	public final Context context;
	public final ProfileRepository userRepository;
	public final ProfileStore tosRepository;
	public final MutableLiveData<AcceptTosState> mutableState;
	public final MutableLiveData<AcceptTosState> state;

	public AcceptTosViewModel(Context context,
							  ProfileRepository userRepository,
							  ProfileStore tosRepository) {

		this.context = context;
		this.userRepository = userRepository;
		this.tosRepository = tosRepository;

		// Starts at STATE_IDLE. state is the same object as mutableState, so observers of state
		// see every change made through mutableState.
		this.mutableState = new MutableLiveData<>(AcceptTosState.STATE_IDLE);
		this.state = this.mutableState;
	}

	/**
	 * Goes through UserRepositoryImpl; a ProfileRepository of any other type throws
	 * ClassCastException.
	 */
	public final User loadUser() {
		return ((UserRepositoryImpl) this.userRepository).getCurrentUser(this.context);
	}
}
