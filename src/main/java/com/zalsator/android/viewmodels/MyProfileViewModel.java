package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;
import app.profile.UserRepositoryImpl;
import app.profile.ProfileStore;

import com.zalsator.android.datamodel.User;

public final class MyProfileViewModel extends ViewModel {

	public final ProfileRepository repository;
	public final ProfileStore profileRepository;
	public final Context context;
	public final MutableLiveData<User> mutableUser;
	public final MutableLiveData<User> user;
	public MutableLiveData<String> mutableProfileUrl;
	public final MutableLiveData<String> profileUrl;
	public final MutableLiveData<Boolean> mutableEditing;
	public final MutableLiveData<Boolean> editing;

	public MyProfileViewModel(ProfileRepository repository,
							  ProfileStore profileRepository,
							  Context context) {
		this.repository = repository;
		this.profileRepository = profileRepository;
		this.context = context;
		// user starts as a fresh empty User and editing starts as false, so observers never see
		// these as null before the first load.
		this.mutableUser = new MutableLiveData<>(new User());
		this.user = this.mutableUser;
		this.mutableProfileUrl = new MutableLiveData<>();
		this.profileUrl = this.mutableProfileUrl;
		this.mutableEditing = new MutableLiveData<>(false);
		this.editing = this.mutableEditing;
		// The current user is read once, at construction, through UserRepositoryImpl; any other
		// repository type throws ClassCastException.
		User user = ((UserRepositoryImpl) repository).getCurrentUser(context);
		this.user.setValue(user);
		MutableLiveData<String> profileUrlLiveData =
				this.mutableProfileUrl;
		String it = user.getProfileUrl();
		// A null profile URL becomes an empty string, so profileUrl never gets null from here.
		if (it == null) {
			it = "";
		}
		profileUrlLiveData.setValue(it);
	}

	public final void setEditing(boolean isEditing) {
		this.mutableEditing.setValue(isEditing);
	}
}
