/*
 * Defines a fader widget with three colour actions next to the inherited main action, and a tall
 * preset one fader size wide and ten high. Its view wraps a FaderControl in a ColorSettingsTask.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding6.ColorSettingsTask;
import lorviDex.fader.FaderControl;
import lorviDex.geometry.Coordinate;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class FaderWidget extends ControlWidgetBase<FaderControl> {

    {
        actions.add(new ActionRecord("slotColor", "Slot Color", 1, new int[] { 0 }, 1));
        actions.add(new ActionRecord("knobColor", "Knob Color", 1, new int[] { 0 }, 1));
        actions.add(new ActionRecord("knobLineColor", "Knob Line Color", 1, new int[] { 0 }, 1));

        // Index 0 is the inherited "main" action, because the superclass initializer runs before
        // this one. This line narrows its levels from 2 and 4 to just 2.
        actions.get(0).levels = new int[] { 2 };
        label = "[label]";
    }

    @Override
    public String getDisplayName() {
        return "Fader";
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.faderSize, 10 * Dimens.faderSize) };
    }

    @Override
    public String getType() {
        return "fader";
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        return new ColorSettingsTask(apc, this, new FaderControl(apc));
    }

}
