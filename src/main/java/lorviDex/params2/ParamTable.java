/*
 * Fills the inherited params map with six named entries: the fbaQ and fbaRecovery ranges, two
 * gains, a three-way fbaMode choice and a color parameter taken from the mixer.
 */
package lorviDex.params2;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.colorparam.ColorParam;
import lorviDex.paramtypes.GainParam;
import lorviDex.paramtypes.RangeParam;
import lorviDex.routing6.EffectProcessor;
import lorviDex.id.DynamicsProcessor;

import java.util.Map;

public final class ParamTable extends DynamicsProcessor {
    public ParamTable(EffectProcessor processor) {
        super(processor);
        Map map = this.params;
        RangeParam param = new RangeParam(4.3f, 20.0f, 20521, 60359, 0.1f, 1, "");
        RangeParam qParam;
        (qParam = param).label = "Q";
        // The label is set after construction because the constructor is given an empty string.
        // map and paramMap both refer to this.params.
        map.put("fbaQ", qParam);
        Map paramMap = this.params;
        param = new RangeParam(0.0f, 100.0f, 46342, 35747, 1.0f, 1, "");
        RangeParam speedParam;
        (speedParam = param).label = "Speed";
        paramMap.put("fbaRecovery", speedParam);
        this.params.put("fbaGain", new GainParam("Gain", -18.0f, 0.0f, 0.1f, 1, settings));
        // fbaGain and pGain share the label Gain and both end at 0, but their lower bounds differ:
        // -18 for fbaGain and -95 for pGain.
        this.params.put("pGain", new GainParam("Gain", -95.0f, 0.0f, 0.1f, 1, settings));
        this.params.put("fbaMode", new ChoiceParam("Mode", new Choice[]{new Choice("Hold", 0, 0), new Choice("Fixed", 1, 1), new Choice("Live", 2, 2)}));
        this.params.put("c2", new ColorParam("Color", processor.mixer.colorList(4)));
    }
}
