/*
 * Read-side buffered interface that joins an okio Source with an NIO ReadableByteChannel, adding
 * peeking, skipping and typed reads over its buffer.
 */
package app.io;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends okio.Source , ReadableByteChannel {

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    okio.ByteString peek(long byteCount);

    long bufferedSize();

    byte readByte();

    int readInt();

    okio.Buffer buffer();

    String readUtf8Line();

    String readUtf8(long byteCount);

    short readShort();

    void skip(long byteCount);
}
