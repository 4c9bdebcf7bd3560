/*
 * When invoked, resets the profile shown on the profile screen. It clears the view model's profile
 * store, then saves a blank User as the current user through the repository. Finally it publishes
 * another blank User to mutableUser, so anything observing the user sees an empty profile.
 */
package app.fragments;

import android.content.Context;

import com.zalsator.android.datamodel.User;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.viewmodels.MyProfileViewModel;

import app.profile.ProfileRepository;
import app.profile.ProfileStore;
import app.profile.UserRepositoryImpl;

public final class ClearProfileAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final MyProfileFragment fragment;

  public ClearProfileAction(MyProfileFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    MyProfileViewModel viewModel = fragment.getViewModel();
    ((ProfileStore) viewModel.profileStore).clear();
    ProfileRepository repo = viewModel.repository;
    Context context = viewModel.context;
    User emptyUser = new User();
    // The cast needs the view model's repository to be a UserRepositoryImpl; any other
    // implementation throws ClassCastException here.
    UserRepositoryImpl userRepository = (UserRepositoryImpl) repo;

    userRepository.saveCurrentUser(context, emptyUser);
    // A second new User is published rather than the one just saved, so the saved object and the
    // observed object are separate instances.
    viewModel.mutableUser.setValue(
        new User());

    return kotlin.Unit.INSTANCE;
  }
}
