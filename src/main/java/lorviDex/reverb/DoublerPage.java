/*
 * ADT doubler page: reset registers six parameters on rack factories 3 through 8 and names the
 * page "ADT Doubler" in the "Modulation" category.
 */
package lorviDex.reverb;

import lorviDex.fx2.FxBlock;
import lorviDex.id.ModDepthParam;
import lorviDex.dynamics5.EffectPage;

public final class DoublerPage extends EffectPage<FxBlock> {

    public DoublerPage(FxBlock block) {
        super(block);
    }

    @Override
    public final void reset() {
        // Factories 0 to 2 are not used by this page.
        register("thickness", slot.slots[3].createRateParameter("Thickness"));
        register("wide", slot.slots[4].createToggleParameter("Wide"));
        register("delaySeparation", slot.slots[5].createRateParameter("Delay sep."));
        register("quad", slot.slots[6].createToggleParameter("Quad"));
        register("speed", slot.slots[7].createRateParameter("Speed"));
        // Unlike the chorus page's pan depth, this ModDepthParam keeps its own name.
        register("depth", slot.slots[8].createParameter(new ModDepthParam()));
    }

    @Override
    public final String getName3() {
        return "ADT Doubler";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

}
