/*
 * Click handler for the profile screen, chosen by a mode fixed at construction. Mode 0 turns edit
 * mode on through the view model. Every other mode launches the image cropper.
 */
package app.fragments;

import android.view.View;

import com.zalsator.android.fragments.MyProfileFragment;

public final class ProfileClickListener implements View.OnClickListener {

  public final int mode;
  public final MyProfileFragment fragment;

  public ProfileClickListener(MyProfileFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      // Case order does not matter: mode 0 still reaches its own case even though default is
      // listed first.
      default:
        MyProfileFragment host = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
        host.launchCropper();
        break;
      case 0:
        host = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
        host.getViewModel().setEditing(true);
        break;
    }
  }
}
