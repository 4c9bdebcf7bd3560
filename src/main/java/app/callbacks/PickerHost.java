package app.callbacks;

import android.net.Uri;

/** A picker's result callback, and the URI reported when an OK result carries none. */
public final class PickerHost {
    public interface Callback {
        void onSuccess(Uri uri);

        void onCancel();
    }

    public final Callback callback;
    public final Uri fallbackUri;

    public PickerHost(Callback callback, Uri fallbackUri) {
        this.callback = callback;
        this.fallbackUri = fallbackUri;
    }
}
