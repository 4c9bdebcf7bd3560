/*
 * Tests a video card in the card stack of a WEBVIEW user at STAGE2, whose deck holds one image and
 * one video profile. Scrolled to and given time to settle, the video card plays its asset muted
 * and follows the activity's pause and resume. Scrolled away, it drops its player view and the
 * player goes idle. After both cards are passed and back returns to the card stack, the player
 * stays stopped and its playback thread has ended.
 */
package cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.master.exoplayer.MasterExoPlayer;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.Profile;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.datamodel.WebviewStage;
import com.zalsator.android.fragments.CardStackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video cards: WhiskeyC holds one image and one video profile. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardTest extends CardsTestBase {

    @Test
    public void settledVideoCardPlaysMutedFollowsLifecycleAndStopsOnDetach() throws Exception {
        remoteConfig("randomize_profiles=false\n");
        User user = user(UserType.WEBVIEW);
        user.setStage(WebviewStage.STAGE2);
        CardStackFragment fragment = open(user);
        // The video's index is looked up. With two cards the image has the other index, 1 − video,
        // so 0 gives 1 and 1 gives 0.
        int video = fragment.getAdapter().getCurrentList().indexOf(new Profile("WhiskeyC/c2.mp4"));
        int image = 1 - video;
        RecyclerView list = fragment.binding.cardStack;

        list.scrollToPosition(video);
        // 600 ms of main-looper time lets the scroll settle so the card can attach its player.
        idleFor(600);
        MasterExoPlayer card = list.findViewHolderForAdapterPosition(video).itemView.findViewById(R.id.masterExoPlayer);
        assertNotNull(card.getPlayerView());
        ExoPlayer player = (ExoPlayer) card.getPlayerView().getPlayer();
        assertEquals(Uri.parse("asset:///WhiskeyC/c2.mp4"), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(0f, player.getVolume(), 0f);
        assertTrue(player.getPlayWhenReady());

        // Pausing the activity stops playback, and resuming it restarts playback.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        assertTrue(player.getPlayWhenReady());

        list.scrollToPosition(image);
        idleFor(600);
        // Once the video card is off screen it has no player view, and the player is back in
        // STATE_IDLE.
        assertNull(card.getPlayerView());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());

        // The last card leads to the location screen; back on the card stack, the left view's player stays stopped.
        list.scrollToPosition(video);
        idleFor(600);
        assertTrue(player.getPlayWhenReady());
        // Two dislikes pass both cards, and passing the last one leads to the location screen.
        fragment.binding.dislikeButton.performClick();
        fragment.binding.dislikeButton.performClick();
        idle();
        assertEquals(R.id.locationFragment, host().getNavController().getCurrentDestination().getId());
        // Back returns to the card-stack destination.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.cardStackFragment, host().getNavController().getCurrentDestination().getId());
        assertFalse(player.getPlayWhenReady());
        // The left view's player was released: its playback thread has ended.
        Thread playback = player.getPlaybackLooper().getThread();
        // Waits up to two seconds for the playback thread to finish before checking it.
        playback.join(2000);
        assertFalse(playback.isAlive());
    }
}
