package app.player.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.master.exoplayer.ExoPlayerHelper;
import com.master.exoplayer.MasterExoPlayer;
import com.sexting.apps.near.me.free.R;

/**
 * Plays the settled card's video in one shared PlayerView: the card list's MasterExoPlayer
 * (playerViewId) that settles gets the player, muted by default; a card leaving the window stops
 * it (PlayerAttachListener).
 */
public final class MasterExoPlayerHelper {
    public final PlayerView playerView;
    public final ExoPlayerHelper playerHelper;
    /** The id of the MasterExoPlayer inside each card. */
    public final int playerViewId = R.id.masterExoPlayer;
    /** The id of the shared player view, whose parent is the playing card's MasterExoPlayer. */
    public final int playerId;
    public boolean mute = true;
    /** How long the thumbnail stays after playback starts, in ms. */
    public long animationDelay = 0L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedScrollTask delayedScrollTask = new DelayedScrollTask(this);
    public final PlayerAttachListener attachListener = new PlayerAttachListener(this);

    /** On a settled (idle) list, plays the first visible card's video or stops the player. */
    public final RecyclerView.OnScrollListener scroller = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE
                    || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View card = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
            View child = card != null ? card.findViewById(playerViewId) : null;
            if (child instanceof MasterExoPlayer && !((MasterExoPlayer) child).getUrl().isEmpty()) {
                play((MasterExoPlayer) child);
            } else {
                playerHelper.stop();
                MasterExoPlayer current = findPlayer(playerId);
                if (current != null) {
                    current.resetPlayer();
                }
            }
        }
    };

    public MasterExoPlayerHelper(Context context) {
        playerView = new PlayerView(context);
        playerView.setId(View.generateViewId());
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        playerView.setUseController(false);
        playerId = playerView.getId();
        playerHelper = new ExoPlayerHelper(context, playerView, true);
        playerHelper.setListener(new PlayerListenerForwarder(this));
        playerView.setTag(this);
    }

    public void makeLifeCycleAware(Fragment fragment) {
        playerHelper.makeLifeCycleAware(fragment);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scroller);
        attachListener.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /** The MasterExoPlayer holding the player view with this id, or null. */
    public MasterExoPlayer findPlayer(int id) {
        if (playerView.getId() != id) {
            return null;
        }
        ViewParent parent = playerView.getParent();
        return parent instanceof MasterExoPlayer ? (MasterExoPlayer) parent : null;
    }

    private void play(MasterExoPlayer player) {
        if (player.getPlayerView() != null) {
            return;
        }
        player.addPlayer(playerView);
        player.setMute(mute);
        playerHelper.setUrl(player.getUrl(), true);
    }
}
