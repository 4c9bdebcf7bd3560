/*
 * Tells DiffUtil how to compare Profile entries: two entries are the same item when their ids are
 * equal, and their contents match when the whole Profile objects are equal.
 */
package profile;

import androidx.recyclerview.widget.DiffUtil;

import com.zalsator.android.datamodel.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public final boolean areContentsTheSame(Object first, Object second) {
        Profile oldItem = (Profile) first;
        Profile newItem = (Profile) second;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals().
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object first, Object second) {
        Profile oldItem = (Profile) first;
        Profile newItem = (Profile) second;
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
