/*
 * Defines a Channel-category meter widget with one "main" action labelled Meter and plain item
 * settings. It has two equal presets, one meter width by eight. Its view binds a MeterModel, fed
 * by the owner's data source, through a ConnectionBinder.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.binding6.ConnectionBinder;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.meters.MeterModel;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class MeterWidget extends Widget {

    {
        actions.add(new ActionRecord("main", "Meter", 1, new int[] { 0 }, 4));
    }

    public MeterWidget() {
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.meterW, Dimens.meterW * 8), new Coordinate(Dimens.meterW, Dimens.meterW * 8) };
    }

    @Override
    public String getType() {
        return "meter";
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
        return "Meter";
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        // The data source is read from owner when the view is created, so owner must be set by
        // then, and each call builds a fresh model.
        return new ConnectionBinder(apc, this, new MeterModel(apc, owner.getDataSource()));
    }
}
