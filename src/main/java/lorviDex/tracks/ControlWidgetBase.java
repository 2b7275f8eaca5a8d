/*
 * Base for range controls such as knobs and faders. Each subclass starts with a "main" action
 * allowed on levels 2 and 4, a "[label]" label, the General category and an ActionRangePanel for
 * its settings.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.Widget;
import lorviDex.itemsettings.ActionRangePanel;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

public abstract class ControlWidgetBase<T extends Element> extends Widget {
    {
        actions.add(new ActionRecord("main", "Main", 1, new int[] { 2, 4 }, 2));
        label = "[label]";
    }

    @Override
    public String getCategory() {
        return "General";
    }

    public ControlWidgetBase() {
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new ActionRangePanel(apc);
    }
}
