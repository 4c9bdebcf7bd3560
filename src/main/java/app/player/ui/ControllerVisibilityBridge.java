package app.player.ui;

import com.master.exoplayer.ExoPlayerHelper;

public final class ControllerVisibilityBridge implements com.google.android.exoplayer2.ui.c_2.d_2 {
    public final ExoPlayerHelper.a_2 listener;

    public ControllerVisibilityBridge(ExoPlayerHelper.a_2 playerListener) {
        listener = playerListener;
    }

    @Override
    public void z(int visibility) {
        ExoPlayerHelper.a_2 playerListener = listener;
        // A value of 0 (View.VISIBLE) is reported as visible; any other value as hidden.
        playerListener.f(visibility == 0);
    }
}
