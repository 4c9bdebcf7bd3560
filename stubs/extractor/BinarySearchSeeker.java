// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (a protected interface in exoplayer-extractor 2.19.1).
package extractor;

public final class BinarySearchSeeker {
    private BinarySearchSeeker() {
    }

    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
