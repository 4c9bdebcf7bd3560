// Stand-in for ExoPlayer's ExoPlayerImpl and its ComponentListener (package-private in exoplayer-core 2.19.1).
package player;

import com.google.android.exoplayer2.MediaMetadata;

public class PlayerImpl {
    public MediaMetadata state = MediaMetadata.EMPTY;

    public static final class ComponentListener {
        public final PlayerImpl this$0;

        public ComponentListener(PlayerImpl player) {
            this.this$0 = player;
        }
    }
}
