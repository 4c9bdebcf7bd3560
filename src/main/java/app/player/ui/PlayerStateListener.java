package app.player.ui;

import com.google.android.exoplayer2.Player;
import com.master.exoplayer.ExoPlayerHelper;

/**
 * Only onPlayerStateChanged reacts to player changes; every other callback keeps Player.Listener's
 * no-op default.
 */
public final class PlayerStateListener implements Player.Listener {
    public final ExoPlayerHelper helper;
    public final ExoPlayerHelper.PlayerListener uiListener;

    public PlayerStateListener(ExoPlayerHelper helper, ExoPlayerHelper.PlayerListener uiListener) {
        this.helper = helper;
        this.uiListener = uiListener;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // helper.preparing is a one-shot flag: the first STATE_READY clears it and calls onReady() before the switch
        // runs.
        if (helper.preparing && playbackState == Player.STATE_READY) {
            helper.preparing = false;
            uiListener.onReady();
        }
        // Every handled state reports loading; only STATE_BUFFERING reports true. Unlisted values do nothing.
        switch (playbackState) {
            case Player.STATE_IDLE:
                // ExoPlayerHelper.cancelPendingUpdate runs before the listener calls, here and in the other
                // non-playing branches.
                ExoPlayerHelper.cancelPendingUpdate(helper);
                uiListener.onBuffering(false);
                uiListener.onError();
                break;
            case Player.STATE_BUFFERING:
                uiListener.onBuffering(true);
                break;
            case Player.STATE_READY:
                uiListener.onBuffering(false);
                if (playWhenReady) {
                    if (helper.callbackScheduled) {
                        Runnable pending = helper.pendingRunnable;
                        if (pending != null) {
                            // helper.pendingRunnable runs about 17 ms after this callback, while onStart() is called
                            // at once.
                            helper.handler.postDelayed(pending, 17);
                        }
                    }
                    uiListener.onStart();
                } else {
                    // STATE_READY without playWhenReady is handled the same as STATE_ENDED.
                    ExoPlayerHelper.cancelPendingUpdate(helper);
                    uiListener.onStop();
                }
                break;
            case Player.STATE_ENDED:
                uiListener.onBuffering(false);
                ExoPlayerHelper.cancelPendingUpdate(helper);
                uiListener.onStop();
                break;
            default:
                break;
        }
    }
}
