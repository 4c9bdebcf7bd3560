/*
 * Holds the context and profile repository passed in; it has no state of its own and no methods.
 */
package com.zalsator.android.viewmodels;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.profile.ProfileRepository;

public final class CreateAccountViewModel extends ViewModel {

	public final Context context;
	public final ProfileRepository repository;

	public CreateAccountViewModel(Context context,
								  ProfileRepository repository) {
		this.context = context;
		this.repository = repository;
	}
}
