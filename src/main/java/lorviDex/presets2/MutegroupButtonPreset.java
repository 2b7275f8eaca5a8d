/*
 * Builds a button widget in style 1 with the placeholder label "[label]", whose first action item
 * is the registry's "mutegroup" action set to group 0.
 */
package lorviDex.presets2;

import lorviDex.binding5.Widget;
import lorviDex.channel5.MuteGroup;
import lorviDex.tracks.ButtonWidget;

public final class MutegroupButtonPreset extends BasePreset {
    public MutegroupButtonPreset(ElementFactory factory) {
        super(factory);
    }

    @Override
    public final Widget getElement() {
        ButtonWidget button = (ButtonWidget)factory.createPreset("btn").getElement();
        Widget element = button;
        button.style = 1;
        element.setLabel("[label]");
        MuteGroup selectionParam;
        (selectionParam=(MuteGroup)factory.context.getRegistry()
                .findAction("mutegroup")).group=0;
        // Needs the button's first action entry to exist; that entry's item is replaced with the
        // mute-group action.
        element.getActions().get(0).items.setItem(selectionParam);
        return element;
    }

    @Override
    public final String label() {
        return "Button: Mutegroup";
    }
}
