package lorviDex.device;

import lorviDex.band.Bone;
import lorviDex.menu.TypedKey;

/**
 * Keys the values of a band or tool of a channel strip effect are bound under; the band keys are
 * those of {@link Bone}.
 */
public final class Ref {
    public static final TypedKey<Boolean> ENABLED = Bone.ENABLED;
    public static final TypedKey<Float> FREQ = Bone.FREQUENCY;
    public static final TypedKey<Float> LEVEL = Bone.GAIN;
    public static final TypedKey<Float> Q = Bone.Q;
    public static final TypedKey<Integer> TYPE = Bone.TYPE;

    private Ref() {
    }

    /** Keys of the stereo section of a channel strip. */
    public static final class Stereo {
        /** The balance of a stereo strip. */
        public static final String BAL = "bal";

        private Stereo() {
        }
    }
}
