package stubs;

import java.util.Objects;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.config.Configurator;

/**
 * Shared single instance; a null config fails at requireNonNull before reaching throw null.
 */
public final class ThrowingConfigurator implements Configurator {
    public static final ThrowingConfigurator instance;

    @Override
    public final void configure(EncoderConfig<?> config) {
        Objects.requireNonNull(config);
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        instance = new ThrowingConfigurator();
    }
}
