/*
 * Chorus page for a rack. reset registers eight parameters under string keys, each created by a
 * fixed entry of the rack's factory array, and the page reports itself as "Chorus" in the
 * "Modulation" category.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.id.ModDepthParam;
import lorviDex.dynamics5.EffectPage;

public final class ChorusPage extends EffectPage<FxBlock> {

    public ChorusPage(FxBlock block) {
        super(block);
    }

    @Override
    public final void reset() {
        // For an FxSlot rack, slot.slots[n] is factory n, whose control address is
        // "26/6/<rack>/<n>", so the array index decides which control each parameter drives.
        register("lfo", slot.slots[0].createEnumParameter("Wave", new String[] { "Sine", "Rect" }, 0));
        register("lfoMode", slot.slots[1].createEnumParameter("LFO", new String[] { "Mono", "LFO split" }, 0));
        register("rate", slot.slots[2].createRateParameter("Rate"));
        register("depth", slot.slots[3].createRateParameter("Depth"));
        register("stMode", slot.slots[4].createEnumParameter("St mode", new String[] { "Mono", "Wide" }, 0));
        register("voiceMode", slot.slots[5].createEnumParameter("Voices", new String[] { "Mono", "Multi voice" }, 0));
        // Factories 6 and 7 are not used here; pan speed and pan depth take entries 8 and 9.
        register("panSpeed", slot.slots[8].createRateParameter("Pan speed"));
        // Pan depth reuses ModDepthParam through an anonymous subclass that changes only the name.
        register("panDepth", slot.slots[9].createParameter(new ModDepthParam() {
            @Override
            public final String getName() {
                return "Pan depth";
            }
        }));
    }

    @Override
    public final String getName3() {
        return "Chorus";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

}
