/*
 * Wraps an okio sink so that each write, flush and close runs inside the watchdog-driven Timeout.
 * A write is split into chunks of whole segments of about 64 KiB, and each chunk is timed on its
 * own; flush and close each time a single call. A timeout that fires surfaces as the exception
 * Timeout creates.
 */
package app.io;

import java.io.IOException;

/**
 * A sink that applies a {@link Timeout} to each write, flush and close of the wrapped sink.
 */
public final class AsyncTimeoutSink implements okio.Sink {

    public final Timeout timeout;

    public final okio.Sink sink;

    public AsyncTimeoutSink(Timeout timeout, okio.Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) {
        try {
            IoChecks.checkOffsetAndCount(source.size(), 0L, byteCount);
            while (byteCount > 0L) {
                // Count how many bytes to write. This loop guarantees we split on a segment boundary.
                long toWrite = 0L;
                // Example: with 8192-byte segments and a byteCount of 100000, eight segments reach
                // 65536 and the loop stops, so 65536 bytes are written and 34464 remain for the
                // next pass; a final short run is clipped to byteCount.
                for (okio.Buffer.UnsafeCursor s = source.readUnsafe(); toWrite < 65536; ) {
                    int segmentSize = s.next(); // moves the cursor on to the next segment and gives its size
                    toWrite += segmentSize;
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                }

                // Emit one write. Only this section is subject to the timeout.
                timeout.enter();
                try {
                    try {
                        sink.write(source, toWrite);
                    } catch (IOException e) {
                        // exit(e) dequeues the timeout and wraps e as a timeout exception if it
                        // had already fired; the outer catch's exit(false) then does nothing
                        // because the node is no longer queued.
                        throw timeout.exit(e);
                    }
                } catch (Throwable e) {
                    timeout.exit(false);
                    throw e;
                }
                byteCount -= toWrite;
                // Throws a timeout exception if the watchdog fired even though the write
                // succeeded.
                timeout.exit(true);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void flush() {
        try {
            timeout.enter();
            try {
                try {
                    sink.flush();
                } catch (IOException e) {
                    throw timeout.exit(e);
                }
            } catch (Throwable e) {
                timeout.exit(false);
                throw e;
            }
            timeout.exit(true);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public okio.Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() {
        try {
            timeout.enter();
            try {
                try {
                    sink.close();
                } catch (IOException e) {
                    throw timeout.exit(e);
                }
            } catch (Throwable e) {
                timeout.exit(false);
                throw e;
            }
            timeout.exit(true);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the unchecked type parameter lets a checked IOException escape methods that
     * declare none; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
        throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }
}
