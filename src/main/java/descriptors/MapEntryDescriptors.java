package descriptors;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * The key (tag 1) and value (tag 2) fields of a protobuf map entry; firebase-encoders-proto 16
 * keeps its own pair private.
 */
public final class MapEntryDescriptors {
    public static final FieldDescriptor KEY =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor VALUE =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();
}
