/*
 * Reverb variant whose decay range runs from 0.5 to 2.0, returned as a new array on each call.
 */
package lorviDex.effects2;

public final class SmallRoomReverb extends ReverbBase {
  protected SmallRoomReverb(EffectUnit m) {
    super(m);
  }

  @Override
  protected final float[] getDecayRange() {
    return new float[]{0.5f, 2.0f};
  }

  @Override
  public final String getName3() {
    return "Small Room Reverb";
  }
}
