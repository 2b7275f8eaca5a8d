/*
 * Base setup shared by the sweep filter effects. reset binds an enable switch, a five-way sweep
 * type, upper and lower frequency, Q and gain bands, and an attack time to the unit's sliders.
 * Subclasses call super.reset and then add their own keys.
 */
package lorviDex.effects2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.channel3.EqGainParam;
import lorviDex.channel3.FrequencyParam;
import lorviDex.channel3.QParam;
import lorviDex.dynamics2.ParamIds;
import lorviDex.param.Parameter;

abstract class SweepFilter extends EffectBase {
    protected SweepFilter(EffectUnit m) {
        super(m);
    }

    @Override
    public void reset() {
        bind("enable", module.params[0].createSwitch(null, 0, 1));

        // Each Choice gets a label and two numbers; Bandpass is the only entry whose two numbers
        // differ, 4 and 8.
        bind("sweepType", module.params[2].attachChoice(
                new ChoiceParam("Sweep Type", new Choice[]{
                        new Choice("LPF", 0, 0),
                        new Choice("HPF", 1, 1),
                        new Choice("PEQ", 2, 2),
                        new Choice("Shelf", 3, 3),
                        new Choice("Bandpass", 4, 8)
                })));

        // Upper and lower bands interleave on the sliders: frequency on 3 and 4, Q on 5 and 6,
        // gain on 7 and 8.
        bind("upperFreq", module.params[3].attach(new FrequencyParam("Upper Freq")));
        bind("upperQ", module.params[5].attach(new QParam("Upper Q")));
        bind("upperGain", module.params[7].attach(new EqGainParam("Upper Gain")));

        bind("lowerFreq", module.params[4].attach(new FrequencyParam("Lower Freq")));
        bind("lowerQ", module.params[6].attach(new QParam("Lower Q")));
        bind("lowerGain", module.params[8].attach(new EqGainParam("Lower Gain")));

        // Attack spans 0 to 1 ms in 0.05 steps on slider 13, so sliders 9 to 12 and 14 are left
        // for subclasses.
        Parameter attack = module.params[13].animateWithFlag("Attack", 0.0f, 1.0f, 0.05f, false, " ms", 1, 0);
        // the attack key is read through a null reference
        ParamIds.DynamicsParam ids = null;
        bind(ids.attack, attack);
    }

    @Override
    public String getCategory() {
        return "Filter";
    }
}
