/*
 * Phaser page. reset creates seven parameters from rack factories 1, 2, 7 and 12 to 15, keeps each
 * in a public field for direct access and registers it. The page is named "Phaser" in the
 * "Modulation" category.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics5.EffectPage;
import lorviDex.param.Parameter;

public final class PhaserPage extends EffectPage<FxBlock> {
    /**
     * These fields stay null until reset runs, and each later reset replaces them with new
     * parameters.
     */
    public Parameter<Integer> modeParam;
    public Parameter<Float> rateParam;
    public Parameter<Float> mixResonanceParam;
    public Parameter<Integer> resonStagesParam;
    public Parameter<Integer> phasingStagesParam;
    public Parameter<Float> depthParam;
    public Parameter<Float> offsetParam;

    public PhaserPage(FxBlock block) {
        super(block);
    }

    @Override
    public final void reset() {
        // Registered under ParamIds.MODE, like the gated reverb's mode, rather than under a string
        // key.
        modeParam = slot.slots[1].createEnumParameter("Mode",
                new String[] { "Mono", "Split" }, 0);
        register(ParamIds.MODE, modeParam);
        rateParam = slot.slots[2].createRangeParameter("Rate", 1.0F, 20.0F, 0.1F, false, "", 1, 0.0F);
        register("rate", rateParam);
        this.mixResonanceParam = slot.slots[7].createRangeParameter("Mix Resonance", 1.0F, 20.0F, 0.1F, false, "", 1,
                0.0F);
        register("mixResonance", this.mixResonanceParam);
        // Both stage enums share these six labels, even counts from 2 to 12, so enum index i
        // stands for 2 * (i + 1) stages; for example, index 1 is 4 stages.
        String[] stages = { "2", "4", "6", "8", "10", "12" };
        this.resonStagesParam = slot.slots[12].createEnumParameter("Resonance stages",
                stages, 1);
        register("resonStages", this.resonStagesParam);
        this.phasingStagesParam = slot.slots[13].createEnumParameter("Phasing stages",
                stages, 1);
        register("phasingStages", this.phasingStagesParam);
        this.depthParam = slot.slots[14].createRangeParameter("Depth", 0.0F, 512.0F, 1.0F, false, "", 0, 0.0F);
        register("depth", this.depthParam);
        this.offsetParam = slot.slots[15].createRangeParameter("Offset", 3.0F, 360.0F, 1.0F, false, "", 0, 0.0F);
        register("offset", this.offsetParam);
    }

    @Override
    public final String getName3() {
        return "Phaser";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }
}
