/*
 * Defines a one-item Mixer-category widget whose view lists send buttons. The list is built from
 * the owner's layer host and the user mixer settings. The preset is five units wide and one label
 * height high.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.session.GameConfig;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.layers.LayerHost;
import lorviDex.mixerbars.SendButtonListModel;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.ui.Dimens;

public final class SendButtonListWidget extends Widget {

    {
        label = "";
    }

    public SendButtonListWidget() {
    }

    @Override
    public String getType() {
        return "sofButtonList";
    }

    @Override
    public String getDisplayName() {
        return "Sends on fader buttons";
    }

    @Override
    public String getCategory() {
        return "Mixer";
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new ItemSettings(apc);
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.unitW * 5F, Dimens.labelH) };
    }

    @Override
    public int getMaxItems() {
        return 1;
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        LayerHost layerHost = owner.getLayerHost();
        // Casts owner to GameConfig, so the view can only be built when the owner is a GameConfig;
        // any other owner throws ClassCastException.
        MixerSettingsView w = ((GameConfig) owner).settings.userAppSettings;
        return new ConditionalView<SendButtonListModel>(apc, this, new SendButtonListModel(apc, w, layerHost));
    }
}
