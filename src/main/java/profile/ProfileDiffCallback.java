package profile;

import androidx.recyclerview.widget.r_2;

import com.zalsator.android.datamodel.Profile;

import runtime.Intrinsics;

public final class ProfileDiffCallback extends r_2.e_2 {
    @Override
    public final void a(Object first, Object second) {
        Profile oldItem = (Profile) first;
        Profile newItem = (Profile) second;
    }

    /**
     * Identity is the id alone. Profiles with equal ids count as the same item.
     */
    @Override
    public final boolean b(Object first, Object second) {
        Profile oldItem = (Profile) first;
        Profile newItem = (Profile) second;
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
