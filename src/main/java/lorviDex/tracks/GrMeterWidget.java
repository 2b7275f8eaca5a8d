/*
 * Defines a Channel-category meter widget with one "main" action labelled Meter and plain item
 * settings. Its view wraps a BusWidget in a ValueTask.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.binding6.ValueTask;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.meters.BusWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class GrMeterWidget extends Widget {

    {
        // The "main" action is allowed on level 0 only, with the same arguments as MeterWidget's
        // action.
        actions.add(new ActionRecord("main", "Meter", 1, new int[] { 0 }, 4));
    }

    public GrMeterWidget() {
    }

    @Override
    public Coordinate[] getPresetSizes() {
        // Both presets are one meter width wide and eight high; a meter width of 10 would give 10
        // by 80.
        return new Coordinate[] { new Coordinate(Dimens.meterW, Dimens.meterW * 8), new Coordinate(Dimens.meterW, Dimens.meterW * 8) };
    }

    @Override
    public String getType() {
        return "grMeter";
    }

    @Override
    public String getCategory() {
        return "Channel";
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new ItemSettings(apc);
    }

    @Override
    public String getDisplayName() {
        return "Gr Meter";
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        return new ValueTask(apc, this, new BusWidget(apc));
    }
}
