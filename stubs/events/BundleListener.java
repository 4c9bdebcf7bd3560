// Stand-in for a library's saved-state callback merged into MultiCallback (its real type is not public).
package events;

import android.os.Bundle;

public interface BundleListener {
    void onSaveState(Bundle bundle);
}
