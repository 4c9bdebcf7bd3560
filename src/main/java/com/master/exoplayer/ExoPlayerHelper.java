package com.master.exoplayer;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.u_2;

import bd.h_2;

import com.google.android.exoplayer2.ui.d_2;

import java.util.HashMap;

import k3.e_2;

import kd.j_2;

import p3.h0_2;
import p3.q;
import p3.r0_2;

/**
 * Helper class for ExoPlayer.
 * Creates the player lazily, attaches it to the player view and follows the lifecycle.
 */
public class ExoPlayerHelper implements LifecycleObserver {
    public final Context context;
    public final d_2 playerView;
    public final boolean repeatAll;
    public final h_2 playerLazy;
    public final Handler handler;
    public e_2 pendingRunnable;
    public boolean callbackScheduled;
    public r0_2 mediaSource;
    public u_2 lifecycleRegistry;
    public boolean paused;
    public static final int DEFAULT_VALUE = 0;

    static {
        new HashMap<>();
    }

    /**
     * Must run on a thread with a Looper, because the no-argument Handler created below binds to
     * the current thread's Looper.
     */
    public ExoPlayerHelper(Context context, d_2 playerView, final boolean repeatAll) {
        this.context = context;
        this.playerView = playerView;
        this.repeatAll = repeatAll;

        // Builds the player on first access; repeat mode 2 repeats all items
        final class PlayerFactory extends j_2 implements jd.a_2
        {
            @Override
            public final Object d() {
                q.b_2 builder = new q.b_2(ExoPlayerHelper.this.context);
                l5.a_2.f(!builder.t);
                builder.t = true;
                h0_2 player = new h0_2(builder);
                // The argument is 2 when repeatAll is true and 0 otherwise.
                player.E(ExoPlayerHelper.this.repeatAll ? 2 : 0);
                return player;
            }

            public PlayerFactory() {
                super(0);
            }
        }

        PlayerFactory playerFactory = new PlayerFactory();

        this.playerLazy = new h_2<>(playerFactory);

        playerView.setShutterBackgroundColor(DEFAULT_VALUE);
        // playerLazy has to be assigned before this line, since getPlayer reads it.
        playerView.setPlayer(this.getPlayer());

        this.handler = new Handler();
    }

    public final q getPlayer() {
        return (q) this.playerLazy.getValue();
    }

    /**
     * Unmute a player
     */
    public final void unmute() {

        this.getPlayer().h(1F);
    }

    /**
     * Mute a player
     */
    public final void mute() {
        this.getPlayer().h(0F);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {

        this.getPlayer().j(true);

    }

    /**
     * Does nothing unless callbackScheduled is true and pendingRunnable is non-null; neither field
     * is changed here.
     */
    public static final void cancelPendingUpdate(ExoPlayerHelper helper) {
        if (helper.callbackScheduled) {
            e_2 task = helper.pendingRunnable;
            if (task != null) {
                helper.handler.removeCallbacks(task);
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // onPause and onDestroy both pass false, so only onResume passes true.
        this.getPlayer().j(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.getPlayer().j(false);
    }

    public interface PlayerListener {
        void onReady();

        void onStart();

        void onStop();

        void onProgress(long position);

        void onMuteChanged(boolean muted);

        void onPlayingChanged(boolean playing);

        void onEnded();
    }
}
