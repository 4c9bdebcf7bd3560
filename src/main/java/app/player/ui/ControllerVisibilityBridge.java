/*
 * Translates the player control view's integer visibility callback into the boolean
 * onControllerVisibilityChanged call on the wrapped player listener.
 */
package app.player.ui;

import android.view.View;

import com.master.exoplayer.ExoPlayerHelper;

public final class ControllerVisibilityBridge implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public final ExoPlayerHelper.PlayerListener listener;

    public ControllerVisibilityBridge(ExoPlayerHelper.PlayerListener playerListener) {
        listener = playerListener;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Only View.VISIBLE maps to true; INVISIBLE and GONE both report false.
        listener.onControllerVisibilityChanged(visibility == View.VISIBLE);
    }
}
