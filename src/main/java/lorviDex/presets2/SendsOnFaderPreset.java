/*
 * Builds a button widget whose first action item is the registry's "sendsOnFader" action with send
 * index 0.
 */
package lorviDex.presets2;

import lorviDex.binding5.Widget;
import lorviDex.channel5.FaderSendParam;

public final class SendsOnFaderPreset extends BasePreset {
    public SendsOnFaderPreset(ElementFactory factory) {
        super(factory);
    }

    @Override
    public final Widget getElement() {
        Widget element = factory.createPreset("btn").getElement();
        FaderSendParam selectionParam;
        (selectionParam=(FaderSendParam)factory.context.getRegistry()
                .findAction("sendsOnFader")).sendIndex=0;
        // Needs the button to have at least one action entry; the item at index 0 is replaced.
        element.getActions().get(0).items.setItem(selectionParam);
        return element;
    }

    @Override
    public final String label() {
        return "Button: Sends on fader";
    }
}
