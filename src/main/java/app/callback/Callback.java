package app.callback;

import com.google.firebase.inject.Provider;

/**
 * Callback declares no methods of its own; it only groups Consumer.
 */
public interface Callback<T> {

    interface Consumer<T> {
        /**
         * Receives the handle through which the value can be obtained.
         */
        void accept(Provider<T> response);
    }

}
