// Stand-in for ExoPlayer's ExoPlayerImpl and its ComponentListener (package-private in exoplayer-core 2.19.1).
package player;

import com.google.android.exoplayer2.MediaMetadata;

public class PlayerImpl {
    public MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

    public static final class ComponentListener {
        public final PlayerImpl player;

        public ComponentListener(PlayerImpl player) {
            this.player = player;
        }
    }
}
