package app.callback;

import app.callback.b_2;

/**
 * Callback declares no methods of its own; it only groups Consumer.
 */
public interface Callback<T> {

    interface Consumer<T> {
        /**
         * Receives the handle through which the value can be obtained.
         */
        void accept(b_2<T> response);
    }

}
