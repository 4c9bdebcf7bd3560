package stubs;

import java.util.Objects;
import encoding.EncodeSink;
import encoding.Encoder;

/**
 * Shared single instance; a null sink fails at requireNonNull before reaching throw null.
 */
public final class ThrowingEncoder implements Encoder {
    public static final ThrowingEncoder instance;

    @Override
    public final void encode(EncodeSink sink) {
        Objects.requireNonNull(sink);
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        instance = new ThrowingEncoder();
    }
}
