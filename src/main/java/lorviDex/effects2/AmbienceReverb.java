/*
 * A reverb variant with the shortest decay range, 0.1 to 1.3, and the base reverb parameters.
 */
package lorviDex.effects2;

public final class AmbienceReverb extends ReverbBase {
    protected AmbienceReverb(EffectUnit module) {
        super(module);
    }

    @Override protected final float[] getDecayRange() {
        return new float[] {0.1f, 1.3f};
    }

    @Override public final String getName3() {
        return "Ambience Reverb";
    }
}
