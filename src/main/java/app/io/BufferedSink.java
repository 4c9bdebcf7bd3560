/*
 * Write-side buffered interface that joins an okio Sink with an NIO WritableByteChannel; its typed
 * writes return a BufferedSink so calls can be chained.
 */
package app.io;

import java.nio.channels.WritableByteChannel;

/** A sink whose buffer is exposed to the application. */
public interface BufferedSink extends okio.Sink , WritableByteChannel {
    /**
     * Redeclared without a throws clause, so callers need not catch IOException.
     */
    @Override
    void flush();

    okio.Buffer buffer();

    BufferedSink write(byte[] source);

    BufferedSink writeByte(int value);

    BufferedSink writeInt(int i);

    BufferedSink writeLong(long v);

    BufferedSink writeShort(int v);

    BufferedSink writeUtf8(String v);

    BufferedSink emitCompleteSegments();

    BufferedSink writeDecimalLong(long v);
}
