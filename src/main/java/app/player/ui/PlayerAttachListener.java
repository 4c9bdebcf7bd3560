/*
 * Reacts to RecyclerView children attaching and detaching: each attach restarts a 500 ms delay
 * that replays an idle scroll state, and a detach stops playback for a child holding a player
 * view.
 */
package app.player.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.master.exoplayer.MasterExoPlayer;

public final class PlayerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final MasterExoPlayerHelper owner;
    public RecyclerView recyclerView;

    public PlayerAttachListener(MasterExoPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Removing the pending task first means a burst of attaches, e.g. five within 500 ms,
        // yields one run 500 ms after the last.
        owner.handler.removeCallbacks(owner.delayedScrollTask);
        DelayedScrollTask task = owner.delayedScrollTask;
        task.recyclerView = recyclerView;
        owner.handler.postDelayed(task, 500);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        View child = view.findViewById(owner.playerViewId);
        if (child instanceof MasterExoPlayer) {
            MasterExoPlayer player = (MasterExoPlayer) child;
            if (player.getPlayerView() != null) {
                owner.playerHelper.getPlayer().stop();
                player.resetPlayer();
            }
        }
    }
}
