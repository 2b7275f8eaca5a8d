/*
 * A reverb variant with a decay range of 1 to 3, the same as the medium room.
 */
package lorviDex.effects2;

public final class PlateReverb extends ReverbBase {
    protected PlateReverb(EffectUnit module) {
        super(module);
    }

    @Override protected final float[] getDecayRange() {
        return new float[]{1, 3};
    }

    @Override public final String getName3() {
        return "Plate Reverb";
    }
}
