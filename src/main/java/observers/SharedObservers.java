package observers;

import android.util.Log;

import androidx.lifecycle.Observer;

/**
 * Observers that capture nothing, shared by every screen. DEFAULT_OBSERVER has no context to show
 * a toast with, so it logs the card stack's toastMessage.
 */
public final class SharedObservers {
    public static final Observer<Object> DEFAULT_OBSERVER = value -> {
        if (value != null) {
            Log.d("CardStack", value.toString());
        }
    };

    private SharedObservers() {
    }
}
