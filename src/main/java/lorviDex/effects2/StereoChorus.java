/*
 * Reuses all of MonoChorus's parameter setup and changes only the displayed name.
 */
package lorviDex.effects2;

public final class StereoChorus extends MonoChorus {
  public StereoChorus(EffectUnit m) {
    super(m);
  }

  @Override
  public final String getName3() {
    return "Stereo Chorus";
  }
}
