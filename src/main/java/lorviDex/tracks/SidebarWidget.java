/*
 * Defines a Mixer-category sidebar widget whose view is a SidebarModel over the owner's layer
 * host. The model is configured from the user mixer settings. It offers a tall and a wide
 * five-unit preset.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.session.GameConfig;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ItemSettings;
import lorviDex.mixerbars.SidebarModel;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;
import lorviDex.ui.Dimens;

public final class SidebarWidget extends Widget {

    {
        label = "";
    }

    public SidebarWidget() {
    }

    @Override
    public String getType() {
        return "sofBar";
    }

    @Override
    public String getDisplayName() {
        return "Sidebar";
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
        // This local owner hides the field and narrows it to GameConfig; an owner of any other
        // type throws ClassCastException here.
        GameConfig owner = (GameConfig) this.owner;
        MixerSettingsView w = owner.settings.userAppSettings;
        SidebarModel controller = new SidebarModel(apc, owner.getLayerHost());
        // The meter and ff flags are read from the settings once per createView call and handed to
        // the model.
        controller.setFlags(w.getMeterEnabled(), w.getFfEnabled());
        return new ConditionalView<SidebarModel>(apc, this, controller);
    }
}
