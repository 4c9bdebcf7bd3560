// Stand-in for a library's bundle relay merged into MultiCallback (its real type is not public): hands a bundle on.
package relay;

import android.os.Bundle;

public class BundleRelay {
    public interface Listener {
        void onBundle(Bundle bundle);
    }

    public final Listener listener;

    public BundleRelay(Listener listener) {
        this.listener = listener;
    }
}
