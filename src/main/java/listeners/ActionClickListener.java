package listeners;

import android.view.View;

import bindings.MyProfileFragmentBinding;

import com.zalsator.android.datamodel.User;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.viewmodels.MyProfileViewModel;

/**
 * Click listener; kind 3 is MyProfileFragment's save: the edited name, age and photo are stored on
 * the user and editing ends.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        MyProfileFragment fragment = (MyProfileFragment) this.target;
        MyProfileFragmentBinding binding = fragment.binding;
        MyProfileViewModel viewModel = fragment.getViewModel();
        User user = viewModel.user.getValue();
        if (binding == null || user == null) {
            return;
        }
        user.setName(String.valueOf(binding.nameInput.getText()).trim());
        String age = String.valueOf(binding.ageInput.getText()).trim();
        // The age field takes up to three digits; an empty field keeps the stored age.
        if (!age.isEmpty()) {
            user.setAge(Integer.valueOf(age));
        }
        user.setProfileUrl(viewModel.profileUrl.getValue());
        viewModel.repository.saveCurrentUser(viewModel.context, user);
        viewModel.mutableUser.setValue(user);
        viewModel.setEditing(false);
    }
}
