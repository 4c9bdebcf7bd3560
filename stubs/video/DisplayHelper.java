// Stand-in for ExoPlayer's VideoFrameReleaseHelper.DisplayHelper.Listener (DisplayHelper is private in exoplayer-core 2.19.1).
package video;

import android.view.Display;

public final class DisplayHelper {
    private DisplayHelper() {
    }

    public interface Listener {
        void onDefaultDisplayChanged(Display defaultDisplay);
    }
}
