/*
 * Sets up a two-tap delay. Two curved delay times from 10 to 1600 ms sit on sliders 1 and 2, and
 * feedback and HF damping sit on sliders 3 and 4. Tempo sync is built over both delay parameters.
 */
package lorviDex.effects2;

import lorviDex.effects.TempoSync;
import lorviDex.channel3.FrequencyParam;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.links.LinkKeys;

public class StereoDelay extends EffectBase {
  protected StereoDelay(EffectUnit m) {
    super(m);
  }

  @Override
  public final void reset() {
    Parameter l = module
        .params[1]
        .animateWithCurve("Delay 1", 10.0f, 1600.0f, 4.0f, false, " ms", 0, 0, true);
    bind("delayL", l);
    Parameter r = module
        .params[2]
        .animateWithCurve("Delay 2", 10.0f, 1600.0f, 4.0f, false, " ms", 0, 0, true);
    bind("delayR", r);
    bind(
        "fbk",
        module.params[3].animateWithFlag("Feedback", 0.0f, 100.0f, 1.0f, false, " %", 0, 0));
    bind(
        "hfDamp",
        module.params[4].attach(new FrequencyParam(500.0f, 20000.0f, 120.0f, "HF Damping")));

    // TempoSync takes both delay parameters, so its link switch and division apply to left and
    // right together. The linked key is bound to a fixed false value.
    TempoSync s = new TempoSync(l, r);
    bind("link", s.syncEnabled);
    bind("factor", s.division);

    bind(LinkKeys.linked, Observables.of(false));
  }

  @Override
  public String getName3() {
    return "Stereo Delay";
  }

  @Override
  public final String getCategory() {
    return "Delay";
  }
}
