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
        // helper.preparing is a one-shot flag: the first state 3 clears it and calls onReady() before the switch
        // runs.
        if (helper.preparing && playbackState == 3) {
            helper.preparing = false;
            uiListener.onReady();
        }
        // Every handled state reports loading; only 2 reports true. Unlisted values do nothing.
        switch (playbackState) {
            case 1:
                // ExoPlayerHelper.cancelPendingUpdate runs before the listener calls, here and in the other
                // non-playing branches.
                ExoPlayerHelper.cancelPendingUpdate(helper);
                uiListener.onBuffering(false);
                uiListener.onError();
                break;
            case 2:
                uiListener.onBuffering(true);
                break;
            case 3:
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
                    // State 3 without playWhenReady is handled the same as state 4.
                    ExoPlayerHelper.cancelPendingUpdate(helper);
                    uiListener.onStop();
                }
                break;
            case 4:
                uiListener.onBuffering(false);
                ExoPlayerHelper.cancelPendingUpdate(helper);
                uiListener.onStop();
                break;
            default:
                break;
        }
    }
}
