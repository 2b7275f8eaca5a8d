/*
 * Gated reverb page. reset builds its parameters from every rack factory from 0 to 8. The cut
 * filters, predelay, diffusion and stereo mode are registered under string keys, while attack,
 * hold, release and the mode choice use ids from ParamIds. The page is named "Gated Verb" in the
 * "Reverb" category. Two nested FrequencyRangeBase subclasses supply the filter parameters.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.id.FrequencyRangeBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.ParamIds.DynamicsParam;
import lorviDex.dynamics5.EffectPage;
import lorviDex.param.Parameter;

public class GatedReverbPage extends EffectPage<FxBlock> {

    public GatedReverbPage(FxBlock block) {
        super(block);
    }

    /**
     * Unlike getName3 and getCategory, reset is not final, so a subclass can replace the whole
     * parameter layout.
     */
    @Override
    public void reset() {
        register("lc", slot.slots[7].createParameter(new LoCutParam()));
        register("hi", slot.slots[8].createParameter(new HiCutParam()));

        // Predelay, attack, hold and release share the "ms" unit string and a 1.0 step argument,
        // while diffusion uses 0.1 and an empty unit.
        register("pDly", slot.slots[0].createRangeParameter("Predelay",  1,  155, 1.0f, false, "ms", 0, 0));

        Parameter<?> attack = slot.slots[2].createRangeParameter("Attack", 0F, 430F, 1.0f, false, "ms", 0, 0f);
        register(DynamicsParam.ATTACK, attack);

        Parameter<?> hold = slot.slots[3].createRangeParameter("Hold", 0f, 500f, 1.0f, false, "ms", 0, 0f);
        register(DynamicsParam.HOLD, hold);

        Parameter<?> release = slot.slots[4].createRangeParameter("Release", 0f, 500f, 1.0f, false, "ms", 0, 0f);
        register(DynamicsParam.RELEASE, release);

        register("diff", slot.slots[6].createRangeParameter("Diffusion", 0f, 10f, 0.1f, false, "", 1, 0f));

        register("stMode", slot.slots[5].createEnumParameter("StMode", new String[] {"Mono", "Stereo", "Wide"}, 0));

        // The mode choice is registered under ParamIds.MODE, the same id PhaserPage uses for its
        // mode.
        Parameter<?> gatedReverbMode = slot.slots[1].createEnumParameter("Mode",
            new String[] {"Classic", "Panner", "Power"},
            0
        );

        register(ParamIds.MODE, gatedReverbMode);
    }

    @Override
    public final String getName3() {
        return "Gated Verb";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }

    /**
     * Named "HiCut" and built with 400 and 20000; reset binds it to factory 8.
     */
    public static final class HiCutParam extends FrequencyRangeBase {

        public HiCutParam() {
            super(400.0f, 20000.0f);
        }

        @Override
        public final String getName() {
            return "HiCut";
        }

    }

    /**
     * Named "LoCut" and built with 20 and 6000; reset binds it to factory 7.
     */
    public static final class LoCutParam extends FrequencyRangeBase {

        public LoCutParam() {
            super(20.0f, 6000.0f);
        }

        @Override
        public final String getName() {
            return "LoCut";
        }

    }
}
