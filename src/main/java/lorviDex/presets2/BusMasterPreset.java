/*
 * Builds a channel-strip widget and points its first action at the registry's "dynChSelect" action
 * with channel source 1.
 */
package lorviDex.presets2;

import lorviDex.binding5.Widget;
import lorviDex.channel5.DynamicChannelSelect;

public final class BusMasterPreset extends BasePreset {
    public BusMasterPreset(ElementFactory factory) {
        super(factory);
    }

    @Override
    public final Widget getElement() {
        Widget element = factory.createPreset("chStrip").getElement();
        DynamicChannelSelect selectionParam;
        (selectionParam=(DynamicChannelSelect)factory.context.getRegistry()
                .findAction("dynChSelect")).channelSource=1;
        // Needs the chStrip widget to have at least one action; the item at index 0 is replaced.
        element.getActions().get(0).items.setItem(selectionParam);
        return element;
    }

    @Override
    public final String label() {
        return "Bus master channel";
    }
}
