/*
 * Reverb variant with a decay range of 0.1 to 10.0, wider than the small room's.
 */
package lorviDex.effects2;

public final class SpringReverb extends ReverbBase {
  protected SpringReverb(EffectUnit m) {
    super(m);
  }

  @Override
  protected final float[] getDecayRange() {
    return new float[]{0.1f, 10.0f};
  }

  @Override
  public final String getName3() {
    return "Spring Reverb";
  }
}
