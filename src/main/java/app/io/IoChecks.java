package app.io;

/**
 * Okio's offset and count check: okio.Util.checkOffsetAndCount is not public in Okio 1.17.2.
 */
final class IoChecks {

    static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
