package stubs;

import java.util.Objects;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.config.Configurator;

/**
 * Shared single instance; a null sink fails at requireNonNull before reaching throw null.
 */
public final class ThrowingEncoder implements Configurator {
    public static final ThrowingEncoder instance;

    @Override
    public final void configure(EncoderConfig<?> sink) {
        Objects.requireNonNull(sink);
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        instance = new ThrowingEncoder();
    }
}
