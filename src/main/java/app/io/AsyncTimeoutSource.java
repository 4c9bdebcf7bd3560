package app.io;

import java.io.IOException;

/**
 * A source that applies a {@link Timeout} to each read and close of the wrapped source.
 */
public final class AsyncTimeoutSource implements okio.Source {

    public final Timeout timeout;

    public final okio.Source source;

    public AsyncTimeoutSource(Timeout timeout, okio.Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public long read(okio.Buffer sink, long byteCount) {
        try {
            timeout.enter();
            long read;
            try {
                try {
                    // Requests the byteCount the caller asked for.
                    read = source.read(sink, byteCount);
                } catch (IOException e) {
                    throw timeout.exit(e);
                }
            } catch (Throwable e) {
                // Also reached after the IOException branch; the repeated exit returns false
                // immediately because inQueue was cleared.
                timeout.exit(false);
                throw e;
            }
            timeout.exit(true);
            return read;
        } catch (Throwable throwable) {
            // Rethrows checked exceptions unchanged although read declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    public okio.Timeout timeout() {
        return timeout;
    }

    @Override
    public void close()
        throws IOException {
        // The timeout is entered as for a read, so a blocking close is timed too.
        timeout.enter();
        try {
            try {
                source.close();
            } catch (IOException e) {
                throw timeout.exit(e);
            }
        } catch (Throwable e) {
            timeout.exit(false);
            throw e;
        }
        timeout.exit(true);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + source + ")";
    }
}
