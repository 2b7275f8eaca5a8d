/*
 * Builds a button whose "touch" action item is the registry's "fx" rack action, with rack index 0
 * and parameter index -1.
 */
package lorviDex.presets2;

import lorviDex.binding5.Widget;
import lorviDex.channel5.FxRack;

public final class TapDelayPreset extends BasePreset {
    public TapDelayPreset(ElementFactory factory) {
        super(factory);
    }

    @Override
    public final Widget getElement() {
        Widget element = factory.createPreset("btn").getElement();
        FxRack selectionParam;
        selectionParam = (FxRack)factory.context.getRegistry().findAction("fx");
        selectionParam.rackIndex = 0;
        selectionParam.paramIndex = -1;
        // Unlike the other button presets, this picks the action by its name "touch" rather than
        // by position 0.
        element.getAction("touch").items.setItem(selectionParam);
        return element;
    }

    @Override
    public final String label() {
        return "Button: Tap Delay";
    }
}
