/*
 * Encodes a map entry with the Firebase protobuf encoder, using MapEntryEncoder's entry encoder
 * and its fallback, and checks both the bytes and the error raised for a value type no encoder
 * covers.
 */
package encoders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import java.util.AbstractMap;
import org.junit.Test;

public class MapEntryEncoderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void encodesAnEntrysKeyAndValueThroughTheContext() {
        // Tag bytes are (field << 3) | wire type: 0x0A = (1<<3)|2 for the length-delimited key,
        // 0x10 = (2<<3)|0 for the varint value.
        ProtobufEncoder encoder = ProtobufEncoder.builder()
                .registerEncoder(AbstractMap.SimpleEntry.class, MapEntryEncoder.mapEntry)
                .registerFallbackEncoder(MapEntryEncoder.fallback)
                .build();
        // field 1 (key) as the string "a", field 2 (value) as the varint 5
        assertArrayEquals(new byte[] {0x0A, 0x01, 'a', 0x10, 0x05},
                encoder.encode(new AbstractMap.SimpleEntry<>("a", 5L)));
        // An Object value has no registered encoder, so encoding must fail with an
        // EncodingException naming the type.
        try {
            encoder.encode(new AbstractMap.SimpleEntry<>("a", new Object()));
            fail();
        } catch (EncodingException expected) {
            assertEquals("Couldn't find encoder for type java.lang.Object", expected.getMessage());
        }
    }
}
