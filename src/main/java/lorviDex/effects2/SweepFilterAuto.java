/*
 * Adds two automatic gain controls on top of the shared sweep filter setup, on sliders 9 and 10,
 * each spanning −80 to 0 dB in 0.5 dB steps.
 */
package lorviDex.effects2;

public final class SweepFilterAuto extends SweepFilter {
  protected SweepFilterAuto(EffectUnit m) {
    super(m);
  }

  @Override
  public final void reset() {
    // Runs first, so the shared bindings are in place before the extra gains are added.
    super.reset();

    bind(
        "uGain",
        module.params[9].animateWithFlag("Auto Upper Gain", -80.0f, 0.0f, 0.5f, false, " dB", 1, 0));
    bind(
        "lGain",
        module.params[10].animateWithFlag("Auto Lower Gain", -80.0f, 0.0f, 0.5f, false, " dB", 1, 0));
  }

  @Override
  public final String getName3() {
    return "Sweep Filter Auto";
  }
}
