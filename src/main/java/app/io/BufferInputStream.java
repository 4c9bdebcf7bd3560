/*
 * Adapts an okio Buffer to InputStream, consuming bytes from the buffer as they are read. close
 * does nothing, so the buffer stays usable afterwards.
 */
package app.io;

import java.io.InputStream;

public final class BufferInputStream extends InputStream {

    public final okio.Buffer source;

    public BufferInputStream(okio.Buffer source) {
        this.source = source;
    }

    @Override
    public int read() {
        if (source.size() > 0L) {
            // Masking keeps bytes 128 to 255 positive, so 0xF0 comes back as 240 rather than -16,
            // and -1 keeps meaning end of stream.
            return source.readByte() & 0xff;
        }
        return -1;
    }

    @Override
    public int read(byte[] data, int offset, int byteCount) {

        return source.read(data, offset, byteCount);
    }

    @Override
    public int available() {
        // Buffers can exceed an int's range, so the size is capped at Integer.MAX_VALUE.
        return (int) Math.min(source.size(), Integer.MAX_VALUE);
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return source + ".inputStream()";
    }
}
