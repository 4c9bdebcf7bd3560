/*
 * Exposes the Application through AndroidViewModel and keeps no state or behaviour of its own.
 */
package com.zalsator.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.profile.ProfileRepository;

public final class PhotoBoardingViewModel extends AndroidViewModel {

	public PhotoBoardingViewModel(Application app, ProfileRepository repository) {
		super(app);
	}
}
