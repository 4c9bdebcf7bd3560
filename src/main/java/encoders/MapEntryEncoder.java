/*
 * Supplies two shared ObjectEncoder instances that differ only in their int mode: fallback (mode
 * 0), which fails for whatever value it is given, and mapEntry (mode 1), which writes a Map.Entry
 * as two fields named by MapEntryDescriptors.
 */
package encoders;

import descriptors.MapEntryDescriptors;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder fallback;
    public static final MapEntryEncoder mapEntry;
    public final int mode;

    static {
        // Only 0 is special, so new MapEntryEncoder(5) behaves like mapEntry.
        fallback = new MapEntryEncoder(0);
        mapEntry = new MapEntryEncoder(1);
    }

    public MapEntryEncoder(int mode) {
        this.mode = mode;
    }

    // Mode 0 rejects every value; any other mode writes a Map.Entry as key and value.
    @Override
    public final void encode(Object value, Object context) throws IOException {
        switch (this.mode) {
            case 0: {
                // value.getClass() means a null value throws NullPointerException instead of this
                // EncodingException.
                throw new EncodingException(String.format("Couldn't find encoder for type %s", value.getClass().getCanonicalName()));
            }
            default: {
                // A value that is not a Map.Entry fails here with ClassCastException.
                Map.Entry entry = (Map.Entry) value;
                ((ObjectEncoderContext) context).add(MapEntryDescriptors.KEY, entry.getKey());
                ((ObjectEncoderContext) context).add(MapEntryDescriptors.VALUE, entry.getValue());
            }
        }
    }
}
