package com.zalsator.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.profile.ProfileRepository;

public final class PhotoBoardingViewModel extends AndroidViewModel {

	public PhotoBoardingViewModel(Application app, ProfileRepository repository) {
		// The application is held by AndroidViewModel.
		super(app);
		new MutableLiveData<>();
	}
}
