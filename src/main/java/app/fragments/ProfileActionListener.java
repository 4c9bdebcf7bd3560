/*
 * Click handler for the profile screen whose action depends on a mode fixed at construction. Mode
 * 0 works as back or cancel. While editing, it puts the saved user's profile URL back into
 * mutableProfileUrl and leaves edit mode. When not editing, it navigates up. Every other mode
 * launches the image cropper.
 */
package app.fragments;

import android.view.View;

import com.zalsator.android.datamodel.User;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.viewmodels.MyProfileViewModel;

public final class ProfileActionListener implements View.OnClickListener {

  public final int mode;
  public final MyProfileFragment fragment;

  public ProfileActionListener(MyProfileFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      case 0:
        MyProfileFragment host = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
        // Compared with Boolean.TRUE, so a null editing value counts as not editing and leads to
        // navigating up.
        if (kotlin.jvm.internal.Intrinsics.areEqual(host.getViewModel().editing.getValue(), Boolean.TRUE)) {
          MyProfileViewModel myViewModel = host.getViewModel();
          androidx.lifecycle.MutableLiveData<String> profileUrlData = myViewModel.mutableProfileUrl;
          User user = (User) myViewModel.user.getValue();
          String profileUrl;
          if (user != null) {
            profileUrl = user.getProfileUrl();
          } else {
            profileUrl = null;
          }
          // A missing user or URL becomes an empty string, so the URL LiveData is never set to
          // null here.
          profileUrlData.setValue(profileUrl == null ? "" : profileUrl);
          // The URL is restored before editing is switched off, which drops any unsaved picture
          // URL on cancel.
          host.getViewModel().setEditing(false);
        } else {
          // Not editing: the click leaves the screen through the navigation controller.
          androidx.navigation.fragment.NavHostFragment.findNavController(host).navigateUp();
        }
        break;
      default:
        host = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
        host.launchCropper();
        break;
    }
  }
}
