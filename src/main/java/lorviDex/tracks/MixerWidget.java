/*
 * Defines a mixer widget that persists the visible channel count, the layer and channel offsets
 * and a channel strip setting, and builds a MixerModel from them. createView resolves the channel
 * rack from the strip setting. It then builds a LayerModel over the owner's layer host with the
 * stored count and offsets, initialises the model and wraps it. Besides its six-by-five-unit
 * preset, it overrides getDefaultSize with two by four units.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.channel17.ChannelRack;
import lorviDex.channels2.ChannelStrip;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.ChannelOffsetPanel;
import lorviDex.config.JsonObject;
import lorviDex.layers.LayerHost;
import lorviDex.layers.LayerModel;
import lorviDex.mixer.MixerModel;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class MixerWidget extends Widget {

    private int layerOffset = 0;
    private int chOffset = 0;
    /**
     * -1 is the value passed to LayerModel when nothing was stored.
     */
    private int visibleChannels = -1;
    /**
     * Null when unset; it is passed as is, with widgetGroup and owner, to
     * ChannelStrip.resolveInput.
     */
    private String chStripSetting = null;

    {
        label = "";
        margin = 0;
    }

    public MixerWidget() {
    }

    @Override
    public void loadState(JsonObject state) {
        super.loadState(state);
        // Missing keys reset to their defaults (-1, 0, 0 and null) instead of keeping current
        // values, so loading a partial state clears earlier settings.
        visibleChannels = state.getInt("visibleChannels", -1);
        layerOffset = state.getInt("layerOffset", 0);
        chOffset = state.getInt("chOffset", 0);
        chStripSetting = state.getString("chStripSetting", null);
    }

    @Override
    public JsonObject saveState() {
        JsonObject state = super.saveState();
        state.putInt("visibleChannels", visibleChannels);
        state.putInt("layerOffset", layerOffset);
        state.putInt("chOffset", chOffset);
        state.putString("chStripSetting", chStripSetting);
        return state;
    }

    @Override
    public Coordinate getDefaultSize() {
        return new Coordinate(2 * Dimens.unitW, 4 * Dimens.unitH);
    }

    @Override
    public String getType() {
        return "mixer";
    }

    @Override
    public String getDisplayName() {
        return "Mixer";
    }

    @Override
    public String getCategory() {
        return "Mixer";
    }

    @Override
    public int getMaxItems() {
        return 3;
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(6 * Dimens.unitW, 5 * Dimens.unitH) };
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new ChannelOffsetPanel(apc);
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        ChannelRack channelRack = ChannelStrip.resolveInput(chStripSetting, widgetGroup, owner);

        LayerModel layerWidget;
        LayerHost layerHost = owner.getLayerHost();
        layerWidget = new LayerModel(layerHost);
        layerWidget.visibleChannels = visibleChannels;
        layerWidget.setOffset(layerOffset);
        // A zero channel offset is never passed on, which leaves the channel list's own offset
        // untouched.
        if (chOffset != 0) {
            layerWidget.channels.setOffset(chOffset);
        }

        MixerModel model = new MixerModel(apc, layerWidget, channelRack);
        // init runs before the model is wrapped, so the view receives an initialised model.
        model.init();
        return new ConditionalView<MixerModel>(apc, this, model);
    }
}
