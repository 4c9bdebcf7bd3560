package app.player.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.master.exoplayer.ExoPlayerHelper;
import com.master.exoplayer.MasterExoPlayer;

/**
 * Every call looks up the player by owner.playerId again, so it follows the current id and does
 * nothing when no player or listener is found.
 */
public final class PlayerListenerForwarder implements ExoPlayerHelper.a_2 {
    public final MasterExoPlayerHelper owner;

    public PlayerListenerForwarder(MasterExoPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.a_2 listener = player.getListener();
            if (listener != null) {
                listener.a();
            }
        }
    }

    @Override
    public void b() {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.a_2 listener = player.getListener();
            if (listener != null) {
                listener.b();
            }
        }
    }

    @Override
    public void c() {
        // Before forwarding, player.q is hidden: alpha jumps to 0 after owner.animationDelay, e.g.
        // 300 ms, since the duration is 0.
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            long delayMs = owner.animationDelay;
            View view = player.q;
            if (view != null) {
                // Each step of the animator chain is null-checked; a null ends the fade but not
                // the forwarding.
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
        MasterExoPlayer player2 = owner.findPlayer(owner.playerId);
        // The player is looked up again for forwarding, as in the other methods.
        if (player2 != null) {
            ExoPlayerHelper.a_2 listener2 = player2.getListener();
            if (listener2 != null) {
                listener2.c();
            }
        }
    }

    @Override
    public void d(long position) {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.a_2 listener = player.getListener();
            if (listener != null) {
                listener.d(position);
            }
        }
    }

    @Override
    public void e(boolean isLoading) {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.a_2 listener = player.getListener();
            if (listener != null) {
                listener.e(isLoading);
            }
        }
    }

    @Override
    public void f(boolean isVisible) {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.a_2 listener = player.getListener();
            if (listener != null) {
                listener.f(isVisible);
            }
        }
    }

    @Override
    public void g() {
        MasterExoPlayer player = owner.findPlayer(owner.playerId);
        if (player != null) {
            ExoPlayerHelper.a_2 listener = player.getListener();
            if (listener != null) {
                listener.g();
            }
        }
    }
}
