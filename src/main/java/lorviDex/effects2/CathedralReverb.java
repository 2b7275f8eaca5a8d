/*
 * A reverb variant with the longest decay range, 4 to 10, on top of the ReverbBase parameter set.
 */
package lorviDex.effects2;

public final class CathedralReverb extends ReverbBase {
    protected CathedralReverb(EffectUnit module) {
        super(module);
    }

    @Override protected final float[] getDecayRange() {
        return new float[] {4, 10};
    }

    @Override public final String getName3() {
        return "Cathedral Reverb";
    }
}
