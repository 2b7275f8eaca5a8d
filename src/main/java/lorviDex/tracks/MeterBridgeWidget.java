/*
 * Defines a meter bridge widget limited to one item, with empty settings and a wide preset five
 * units by one and a half. createView reads the owner's data source and layer host and builds a
 * MeterBridgeModel from them. It wraps the model in a plain ConditionalView.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.channel6.DataSource;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.EmptySettings;
import lorviDex.layers.LayerHost;
import lorviDex.meterbridge.MeterBridgeModel;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class MeterBridgeWidget extends Widget {
    @Override
    public String getType() {
        return "meterbar";
    }

    @Override
    public String getDisplayName() {
        return "Meter bridge";
    }

    @Override
    public String getCategory() {
        return "Mixer";
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new EmptySettings(apc);
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.unitW * 5, Dimens.unitH * 1.5F) };
    }

    @Override
    public int getMaxItems() {
        return 1;
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        DataSource dataSource = owner.getDataSource();
        LayerHost layerHost = owner.getLayerHost();

        MeterBridgeModel model = new MeterBridgeModel(apc, dataSource, layerHost);
        // The data source already given to the constructor is set again through setSource before
        // the model is wrapped.
        model.setSource(dataSource);

        return new ConditionalView<MeterBridgeModel>(apc, this, model);
    }
}
