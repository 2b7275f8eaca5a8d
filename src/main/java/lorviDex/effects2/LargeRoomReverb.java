/*
 * A reverb variant that shares the 2 to 6 decay range with the Hall and Gated reverbs.
 */
package lorviDex.effects2;

public final class LargeRoomReverb extends ReverbBase {
    protected LargeRoomReverb(EffectUnit module) {
        super(module);
    }

    @Override protected final float[] getDecayRange() {
        return new float[] {2, 6};
    }

    @Override public final String getName3() {
        return "Large Room Reverb";
    }
}
