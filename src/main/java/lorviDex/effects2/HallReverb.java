/*
 * A reverb variant with a decay range of 2 to 6 and the base parameter set.
 */
package lorviDex.effects2;

public final class HallReverb extends ReverbBase {
    protected HallReverb(EffectUnit module) {
        super(module);
    }

    @Override protected final float[] getDecayRange() {
        return new float[] {2, 6};
    }

    @Override public final String getName3() {
        return "Hall Reverb";
    }
}
