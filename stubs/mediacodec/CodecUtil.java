// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider (package-private in the served exoplayer-core 2.19.1).
package mediacodec;

public final class CodecUtil {
    private CodecUtil() {
    }

    public interface Scorer {
        int matches(Object candidate);
    }
}
