/*
 * Profile view model that loads the current user from the repository at construction. It publishes
 * that user along with the profile URL and an editing flag that starts false.
 */
package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;
import app.profile.ProfileStore;

import com.zalsator.android.datamodel.User;

public final class MyProfileViewModel extends ViewModel {

	public final ProfileRepository repository;
	public final ProfileStore profileStore;
	public final Context context;
	public final MutableLiveData<User> mutableUser;
	public final MutableLiveData<User> user;
	public MutableLiveData<String> mutableProfileUrl;
	public final MutableLiveData<String> profileUrl;
	public final MutableLiveData<Boolean> mutableEditing;
	public final MutableLiveData<Boolean> editing;

	public MyProfileViewModel(ProfileRepository repository,
							  ProfileStore profileStore,
							  Context context) {
		this.repository = repository;
		this.profileStore = profileStore;
		this.context = context;
		this.mutableUser = new MutableLiveData<>(new User());
		this.user = this.mutableUser;
		this.mutableProfileUrl = new MutableLiveData<>();
		this.profileUrl = this.mutableProfileUrl;
		this.mutableEditing = new MutableLiveData<>(false);
		this.editing = this.mutableEditing;
		// The placeholder new User() is replaced right away with the repository's user. Because
		// setValue is used, construction has to happen on the main thread.
		User user = repository.getCurrentUser(context);
		this.user.setValue(user);
		String url = user.getProfileUrl();
		// A missing URL is published as an empty string, so observers of profileUrl never receive
		// null from here.
		if (url == null) {
			url = "";
		}
		this.mutableProfileUrl.setValue(url);
	}

	public final void setEditing(boolean isEditing) {
		this.mutableEditing.setValue(isEditing);
	}
}
