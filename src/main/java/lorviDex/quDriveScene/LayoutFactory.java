/*
 * Chooses an effect layout from the node's class. Emt250Preset and HallPreset share ReverbLayout,
 * GatedReverbPage gets GatedReverbLayout, and TapDelayPage gets TapDelayLayout.
 */
package lorviDex.quDriveScene;

import lorviDex.delayLayout.TapDelayLayout;
import lorviDex.effects.EffectNode;
import lorviDex.node.LayoutProvider;
import lorviDex.quLayout.GatedReverbLayout;
import lorviDex.quLayout.ReverbLayout;
import lorviDex.reverb.Emt250Preset;
import lorviDex.reverb.GatedReverbPage;
import lorviDex.reverb.HallPreset;
import lorviDex.reverb.TapDelayPage;
import lorviDex.screen.ScreenManager;

public class LayoutFactory implements LayoutProvider {
    @Override
    public lorviDex.layout.LayoutView createLayout(EffectNode node, ScreenManager manager) {
        if (node instanceof Emt250Preset || node instanceof HallPreset)
            return new ReverbLayout(manager);
        if (node instanceof GatedReverbPage)
            return new GatedReverbLayout(manager);
        if (node instanceof TapDelayPage)
            return new TapDelayLayout(manager);
        // null is returned for every other node class.
        return null;
    }
}
