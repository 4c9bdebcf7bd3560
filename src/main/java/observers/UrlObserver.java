package observers;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import bindings.MyProfileFragmentBinding;

import com.squareup.picasso.Picasso;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.fragments.MyProfileFragment;

import java.io.File;

/**
 * Observer of a photo URL; kind 15 shows MyProfileFragment's profileUrl in its profile image.
 */
public final class UrlObserver implements Observer<String> {
    public final Object target;
    public final int kind;

    public UrlObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String url) {
        MyProfileFragment fragment = (MyProfileFragment) this.target;
        MyProfileFragmentBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        ImageView image = binding.profileImage;
        // No photo yet: the placeholder. A cropped photo is a file path, a stored one may be a URL.
        if (url == null || url.isEmpty()) {
            image.setImageResource(R.drawable.profile_placeholder);
        } else if (new File(url).isAbsolute()) {
            Picasso.get().load(new File(url)).placeholder(R.drawable.profile_placeholder).into(image);
        } else {
            Picasso.get().load(url).placeholder(R.drawable.profile_placeholder).into(image);
        }
    }
}
