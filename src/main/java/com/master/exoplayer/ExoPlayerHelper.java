package com.master.exoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import app.player.ui.ControllerVisibilityBridge;
import app.player.ui.PlayerStateListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

/**
 * Helper class for ExoPlayer.
 * Creates the player lazily, attaches it to the player view and follows the lifecycle.
 */
public class ExoPlayerHelper implements LifecycleObserver {
    public final Context context;
    public final PlayerView playerView;
    public final boolean repeatAll;
    public final Lazy playerLazy;
    public final Handler handler;
    public Runnable pendingRunnable;
    public boolean callbackScheduled;
    public MediaItem mediaItem;
    public Lifecycle lifecycle;
    /** Set by setUrl; the first ready state clears it and reports onReady once. */
    public boolean preparing;
    public boolean paused;

    /**
     * Must run on a thread with a Looper, because the no-argument Handler created below binds to
     * the current thread's Looper.
     */
    public ExoPlayerHelper(Context context, PlayerView playerView, final boolean repeatAll) {
        this.context = context;
        this.playerView = playerView;
        this.repeatAll = repeatAll;

        // Builds the player on first access.
        final class PlayerFactory extends Lambda implements kotlin.jvm.functions.Function0
        {
            @Override
            public final Object invoke() {
                ExoPlayer.Builder builder = new ExoPlayer.Builder(ExoPlayerHelper.this.context);
                ExoPlayer player = builder.build();
                player.setRepeatMode(ExoPlayerHelper.this.repeatAll ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
                return player;
            }

            public PlayerFactory() {
                super(0);
            }
        }

        PlayerFactory playerFactory = new PlayerFactory();

        this.playerLazy = LazyKt.lazy(playerFactory);

        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        // playerLazy has to be assigned before this line, since getPlayer reads it.
        playerView.setPlayer(this.getPlayer());

        this.handler = new Handler();
    }

    public final ExoPlayer getPlayer() {
        return (ExoPlayer) this.playerLazy.getValue();
    }

    /**
     * Unmute a player
     */
    public final void unmute() {

        this.getPlayer().setVolume(1F);
    }

    /**
     * Mute a player
     */
    public final void mute() {
        this.getPlayer().setVolume(0F);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {

        this.getPlayer().setPlayWhenReady(true);

    }

    /**
     * Does nothing unless callbackScheduled is true and pendingRunnable is non-null; neither field
     * is changed here.
     */
    public static final void cancelPendingUpdate(ExoPlayerHelper helper) {
        if (helper.callbackScheduled) {
            Runnable task = helper.pendingRunnable;
            if (task != null) {
                helper.handler.removeCallbacks(task);
            }
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Only onResume passes true.
        this.getPlayer().setPlayWhenReady(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.getPlayer().release();
    }

    /**
     * Plays url (e.g. "asset:///WhiskeyA/v.mp4") from the start; autoPlay starts it once ready.
     */
    public final void setUrl(String url, boolean autoPlay) {
        this.mediaItem = MediaItem.fromUri(url);
        this.getPlayer().setMediaItem(this.mediaItem);
        this.getPlayer().setPlayWhenReady(autoPlay);
        this.preparing = true;
        this.getPlayer().prepare();
    }

    public final void stop() {
        this.getPlayer().stop();
    }

    /**
     * Follows the fragment's view lifecycle: plays on resume, pauses on pause and is released when
     * that view is destroyed; a new view gets a new helper and player.
     */
    public final void makeLifeCycleAware(Fragment fragment) {
        this.lifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        this.lifecycle.addObserver(this);
    }

    /** Reports player states and controller visibility to listener. */
    public final void setListener(PlayerListener listener) {
        this.getPlayer().addListener(new PlayerStateListener(this, listener));
        this.playerView.setControllerVisibilityListener(new ControllerVisibilityBridge(listener));
    }

    public interface PlayerListener {
        void onReady();

        void onStart();

        void onStop();

        void onProgress(long position);

        void onBuffering(boolean buffering);

        void onControllerVisibilityChanged(boolean visible);

        void onError();
    }
}
