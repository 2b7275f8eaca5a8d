/*
 * Defines a selection widget with one "main" action allowed only on level 4, a one-unit preset and
 * plain item settings. Its view wraps a SimpleSelector in a SelectionTask.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.binding6.SelectionTask;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.ui.Dimens;

public final class SelectionWidget extends Widget {

    {
        label = "[label]";

        // ControlWidgetBase's main action allows levels 2 and 4, but this one is limited to level
        // 4.
        actions.add(new ActionRecord("main", "Main", 1, new int[] { 4 }, 2));
    }

    public SelectionWidget() {
    }

    @Override
    public String getType() {
        return "spn";
    }

    @Override
    public String getDisplayName() {
        return "Selection";
    }

    @Override
    public String getCategory() {
        return "General";
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.unitW, Dimens.unitH) };
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new ItemSettings(apc);
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        return new SelectionTask(apc, this, new SimpleSelector(apc));
    }
}
