/*
 * Holds the location layout's root, button and status frame. LocationFragment.onCreateView builds
 * it once both child lookups succeed.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout/location_fragment (the views LocationFragment keeps).
 */
public final class LocationFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatButton locationButton;
    /**
     * setLoadingVisible switches this frame between VISIBLE and GONE.
     */
    public final FrameLayout statusView;

    public LocationFragmentBinding(ConstraintLayout root, AppCompatButton locationButton, FrameLayout statusView) {
        this.root = root;
        this.locationButton = locationButton;
        this.statusView = statusView;
    }
}
