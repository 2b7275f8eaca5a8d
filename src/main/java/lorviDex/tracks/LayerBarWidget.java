/*
 * Defines a Mixer-category widget that shows layer buttons taken from the owner's layer host. It
 * has no label and plain item settings. It offers two presets: a tall column of five units and a
 * wide row of five units.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.mixerbars.LayerButtonsModel;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class LayerBarWidget extends Widget {

    {
        label = "";
    }

    @Override
    public String getType() {
        return "layerBar";
    }

    @Override
    public String getDisplayName() {
        return "Layer Buttons";
    }

    @Override
    public String getCategory() {
        return "Mixer";
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.unitW, Dimens.unitH * 5), new Coordinate(Dimens.unitW * 5, Dimens.unitH) };
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new ItemSettings(apc);
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        // owner must be set before the view is built, because the layer host is read from it on
        // every call.
        return new ConditionalView<LayerButtonsModel>(apc, this, new LayerButtonsModel(apc, owner.getLayerHost()));
    }
}
