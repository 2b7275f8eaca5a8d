/*
 * Sets up the rotary modulation effect by binding eight named keys to the unit's first eight
 * sliders, each with its display name, range, step and unit.
 */
package lorviDex.effects2;

import lorviDex.channel3.FrequencyParam;

public final class RotaryEffect extends EffectBase {
  public RotaryEffect(EffectUnit m) {
    super(m);
  }

  /**
   * Sliders 8 to 14 stay unbound for this effect. hfDamp uses a frequency parameter from 500 Hz to
   * 20 kHz, with 120 as its third value, instead of the animated ranges the other keys use.
   */
  @Override
  public final void reset() {
    bind(
        "modDepth",
        module.params[0].animateWithFlag("Rate", 0.0f, 1.0f, 0.05f, false, " Hz", 1, 0));
    bind(
        "depth",
        module.params[1].animateWithRange("Depth", 0.0f, 10.0f, 0.5f, "", 1, 0, 0));
    bind(
        "acceleration",
        module.params[2].animateWithFlag("Acceleration", 0.25f, 0.75f, 0.1f, false, "", 1, 0));
    bind(
        "rateHigh",
        module.params[3].animateWithFlag("Rate High", 0.1f, 10.0f, 0.1f, false, " Hz", 1, 0));
    bind(
        "rateLow",
        module.params[4].animateWithFlag("Rate Low", 0.1f, 10.0f, 0.1f, false, " Hz", 1, 0));
    bind(
        "hfDamp",
        module.params[5].attach(new FrequencyParam(500.0f, 20000.0f, 120.0f, "HF Damping")));
    bind(
        "speed",
        module.params[6].animateWithFlag("Speed", 0.0f, 1.0f, 0.2f, false, "", 1, 0));
    // Width tops out at 0.7 where Speed reaches 1.0.
    bind(
        "w",
        module.params[7].animateWithFlag("Width", 0.0f, 0.7f, 0.1f, false, "", 0, 0));
  }

  @Override
  public final String getName3() {
    return "Rotary";
  }

  @Override
  public final String getCategory() {
    return "Modulation";
  }
}
