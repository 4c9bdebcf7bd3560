/*
 * Holds the start screen's user, user type and loading flag as LiveData, which StartFragment
 * observes; it has no methods of its own.
 */
package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;

import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;

public final class StartViewModel extends ViewModel {

	public final Context context;
	public final ProfileRepository repository;
	public MutableLiveData<User> mutableUser;
	public final MutableLiveData<User> user;
	public final MutableLiveData<UserType> mutableUserType;
	public final MutableLiveData<UserType> userType;
	public final MutableLiveData<Boolean> mutableLoading;
	public final MutableLiveData<Boolean> loading;

	public StartViewModel(Context context, ProfileRepository repository) {
		this.context = context;
		this.repository = repository;
		// Initial values are a null user, UserType.NONE and loading false. Each public field is
		// the same object as its mutable twin, so setValue on either reaches observers.
		this.mutableUser = new MutableLiveData<>(null);
		this.user = this.mutableUser;
		this.mutableUserType = new MutableLiveData<>(UserType.NONE);
		this.userType = this.mutableUserType;
		this.mutableLoading = new MutableLiveData<>(false);
		this.loading = this.mutableLoading;
	}
}
