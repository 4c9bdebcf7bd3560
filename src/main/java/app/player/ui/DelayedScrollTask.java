/*
 * Replays an idle scroll-state event on the owner's scroller for the RecyclerView last assigned to
 * recyclerView.
 */
package app.player.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class DelayedScrollTask implements Runnable {
    public final MasterExoPlayerHelper owner;
    public RecyclerView recyclerView;

    public DelayedScrollTask(MasterExoPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With no RecyclerView assigned, the run does nothing.
        if (recyclerView != null) {
            owner.scroller.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
