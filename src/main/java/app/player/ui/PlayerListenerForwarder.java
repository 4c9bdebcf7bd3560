/*
 * Relays every ExoPlayerHelper.PlayerListener callback to the listener of the MasterExoPlayer that
 * owner.findPlayer returns for owner.playerId at call time. Each method looks the player up afresh
 * and silently drops the event when no player or no listener is found, so events follow the
 * current player id rather than a fixed target. onStart also schedules the fade-out of that
 * player's image view before forwarding.
 */
package app.player.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.master.exoplayer.ExoPlayerHelper;
import com.master.exoplayer.MasterExoPlayer;

public final class PlayerListenerForwarder implements ExoPlayerHelper.PlayerListener {
    public final MasterExoPlayerHelper owner;

    public PlayerListenerForwarder(MasterExoPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        // The lookup happens on each event, so changing owner.playerId redirects later callbacks
        // without re-registering this forwarder.
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.PlayerListener listener = player.getListener();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    @Override
    public void onStop() {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.PlayerListener listener = player.getListener();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    @Override
    public void onStart() {
        // Before forwarding, player.imageView is hidden: alpha jumps to 0 after owner.animationDelay, e.g.
        // 300 ms, since the duration is 0.
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            long delayMs = owner.animationDelay;
            View view = player.getImageView();
            if (view != null) {
                ViewPropertyAnimator animator = view.animate();
                if (animator != null) {
                    ViewPropertyAnimator delay = animator.setStartDelay(delayMs);
                    if (delay != null) {
                        ViewPropertyAnimator duration = delay.setDuration(0);
                        if (duration != null) {
                            duration.alpha(0.0f);
                        }
                    }
                }
            }
        }

        // forward to the player's listener
        MasterExoPlayer forwardPlayer = owner.findPlayer(owner.playerId);
        if (forwardPlayer != null) {
            ExoPlayerHelper.PlayerListener listener = forwardPlayer.getListener();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onProgress(long position) {
        // The position passes through unchanged; no clamping or conversion happens here.
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.PlayerListener listener = player.getListener();
            if (listener != null) {
                listener.onProgress(position);
            }
        }
    }

    @Override
    public void onBuffering(boolean isLoading) {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.PlayerListener listener = player.getListener();
            if (listener != null) {
                listener.onBuffering(isLoading);
            }
        }
    }

    @Override
    public void onControllerVisibilityChanged(boolean isVisible) {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.PlayerListener listener = player.getListener();
            if (listener != null) {
                listener.onControllerVisibilityChanged(isVisible);
            }
        }
    }

    @Override
    public void onReady() {
        // Like the other callbacks, onReady is dropped without error when the player or its
        // listener is missing.
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.PlayerListener listener = player.getListener();
            if (listener != null) {
                listener.onReady();
            }
        }
    }
}
