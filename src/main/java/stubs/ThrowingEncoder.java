package stubs;

import java.util.Objects;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared single instance; a null sink fails at requireNonNull before reaching throw null.
 */
public final class ThrowingEncoder implements ObjectEncoder<Object> {
    public static final ThrowingEncoder instance;

    @Override
    public final void encode(Object value, ObjectEncoderContext sink) {
        Objects.requireNonNull(sink);
        // Always fails with a NullPointerException.
        throw null;
    }

    static {
        instance = new ThrowingEncoder();
    }
}
