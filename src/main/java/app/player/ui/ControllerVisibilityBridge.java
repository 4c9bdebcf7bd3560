package app.player.ui;

import com.master.exoplayer.ExoPlayerHelper;

public final class ControllerVisibilityBridge implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public final ExoPlayerHelper.PlayerListener listener;

    public ControllerVisibilityBridge(ExoPlayerHelper.PlayerListener playerListener) {
        listener = playerListener;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        ExoPlayerHelper.PlayerListener playerListener = listener;
        // A value of 0 (View.VISIBLE) is reported as visible; any other value as hidden.
        playerListener.onControllerVisibilityChanged(visibility == 0);
    }
}
