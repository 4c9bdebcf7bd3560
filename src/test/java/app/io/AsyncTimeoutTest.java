/*
 * Tests AsyncTimeoutSink and AsyncTimeoutSource. A stalled write or read must fail with
 * InterruptedIOException("timeout"), a read must pass on the caller's byte count, and a large
 * write must reach the wrapped sink in chunks. Stalls come from delegates that block on the fired
 * latch, and the Timeout's timedOut callback releases that latch. A stalled call therefore returns
 * once the timeout fires, or after five seconds if it never does.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okio.Buffer;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Sink;
import okio.Source;
import org.junit.Test;

public class AsyncTimeoutTest {

    /**
     * Not final because the read half of stalledWriteAndReadTimeOut needs a fresh latch: a
     * CountDownLatch cannot be reset once it reaches zero.
     */
    private CountDownLatch fired = new CountDownLatch(1);
    /**
     * Byte counts the recording sink receives, one entry for each write call.
     */
    private final List<Long> asked = new ArrayList<>();

    private Timeout timeout(long millis) {
        Timeout timeout = new Timeout() {
            @Override
            public void timedOut() {
                // Counting down lets the blocked delegate call return, so the wrapper can report
                // the timeout instead of waiting the full five seconds.
                fired.countDown();
            }
        };
        timeout.timeout(millis, TimeUnit.MILLISECONDS);
        return timeout;
    }

    private void stall() {
        try {
            fired.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stalledWriteAndReadTimeOut() throws IOException {
        Sink sink = new AsyncTimeoutSink(timeout(50), new ForwardingSink(new Buffer()) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                stall();
                super.write(source, byteCount);
            }
        });
        try {
            sink.write(new Buffer().writeUtf8("abc"), 3);
            fail();
        } catch (InterruptedIOException expected) {
            assertEquals("timeout", expected.getMessage());
        }

        // The first latch is already at zero and would no longer block, so the read stall needs a
        // new one.
        fired = new CountDownLatch(1);
        Source source = new AsyncTimeoutSource(timeout(50), new ForwardingSource(new Buffer().writeUtf8("abc")) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                stall();
                return super.read(sink, byteCount);
            }
        });
        try {
            source.read(new Buffer(), 3);
            fail();
        } catch (InterruptedIOException expected) {
            assertEquals("timeout", expected.getMessage());
        }
    }

    @Test
    public void readAsksForTheCallersByteCount() throws IOException {
        Source source = new AsyncTimeoutSource(timeout(5000), new Buffer().writeUtf8("abcdef"));
        Buffer into = new Buffer();
        // The source holds six bytes, but only the three asked for are moved, leaving "def"
        // unread.
        assertEquals(3, source.read(into, 3));
        assertEquals("abc", into.readUtf8());
    }

    @Test
    public void largeWriteIsSplitOnSegmentBoundaries() throws IOException {
        Buffer out = new Buffer();
        Sink recording = new ForwardingSink(out) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                asked.add(byteCount);
                super.write(source, byteCount);
            }
        };
        new AsyncTimeoutSink(timeout(5000), recording).write(new Buffer().write(new byte[70000]), 70000);
        // 65536 bytes is eight 8192-byte Okio segments, so the 70000-byte write arrives as 65536
        // and then the remaining 70000 − 65536 = 4464.
        assertEquals(List.of(65536L, 4464L), asked);
        assertEquals(70000, out.size());
    }
}
