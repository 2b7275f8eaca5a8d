/*
 * Maps string type ids to new widgets, attaches each one to the shared context and view source,
 * and wraps it in a FixedPreset. createFromConfig reads the id from the "type" string of the
 * config's "ui" object, builds the widget, and lets it load the full config with the given action
 * registry. An unknown id or a config with no ui type gives null.
 */
package lorviDex.presets2;

import lorviDex.config.JsonObject;
import lorviDex.binding5.ViewSource;
import lorviDex.binding5.Widget;
import lorviDex.binding5.WidgetContainer;
import lorviDex.registry.ActionRegistry;
import lorviDex.channels2.ChannelSplit;
import lorviDex.channels2.ChannelStrip;
import lorviDex.channels2.CompressorChannel;
import lorviDex.channels2.EqChannel;
import lorviDex.channels2.GateChannel;
import lorviDex.channels2.SendsChannel;
import lorviDex.tracks.BackgroundWidget;
import lorviDex.tracks.ButtonWidget;
import lorviDex.tracks.ChannelGroup;
import lorviDex.tracks.FaderWidget;
import lorviDex.tracks.GrMeterWidget;
import lorviDex.tracks.KnobWidget;
import lorviDex.tracks.LabelWidget;
import lorviDex.tracks.LayerBarWidget;
import lorviDex.tracks.MeterBridgeWidget;
import lorviDex.tracks.MeterWidget;
import lorviDex.tracks.MixerWidget;
import lorviDex.tracks.SelectionWidget;
import lorviDex.tracks.SendButtonListWidget;
import lorviDex.tracks.SidebarWidget;
import lorviDex.tracks.SliderWidget;
import lorviDex.tracks.SurroundPanChannel;
import lorviDex.context.Context;

public final class ElementFactory {
    /**
     * Presets in this package also read this to reach the action registry.
     */
    final Context context;
    final ViewSource viewSource;

    public ElementFactory(Context context, WidgetContainer viewSource) {
        this.context = context;
        this.viewSource = viewSource;
    }

    public final Widget createFromConfig(JsonObject config, ActionRegistry actionRegistry) {
        JsonObject uiConfig;
        // type is null when "ui" is missing or has no "type" entry.
        String type = (uiConfig = config.getObject("ui")) == null ? null : uiConfig.getString("type", null);
        if(type==null) return null;
        Widget preset;
        // An unknown id yields a FixedPreset holding null, and that case is caught here.
        if((preset = createPreset(type).getElement())==null) return null;
        preset.load(config, actionRegistry);
        return preset;
    }

    /**
     * Always returns a preset, even for an unknown id, whose getElement then returns null; each
     * call builds a fresh widget.
     */
    public final Preset createPreset(String id) {
        Widget widget = buildElement(id);
        return new Preset.FixedPreset(widget);
    }

    private Widget buildElement(String id) {
        Widget widget;
        switch(id) {
            case "bg":
                widget = new BackgroundWidget(); break;
            case "layerBar":
                widget = new LayerBarWidget(); break;
            case "group":
                widget = new ChannelGroup(); break;
            case "meter":
                widget = new MeterWidget(); break;
            case "spn":
                widget = new SelectionWidget(); break;
            case "chStrip":
                widget = new ChannelStrip(); break;
            case "lbl":
                widget = new LabelWidget(); break;
            case "fader":
                widget = new FaderWidget(); break;
            case "btn":
                widget = new ButtonWidget(); break;
            case "mixer":
                widget = new MixerWidget(); break;
            case "meterbar":
                widget = new MeterBridgeWidget(); break;
            case "grMeter":
                widget = new GrMeterWidget(); break;
            case "sofButtonList":
                widget = new SendButtonListWidget(); break;
            case "sofBar":
                widget = new SidebarWidget(); break;
            case "knb":
                widget = new KnobWidget(); break;
            case "slider":
                widget = new SliderWidget(); break;
            case "surrPan":
                widget = new SurroundPanChannel(); break;

            case "chSplit":
                widget = new ChannelSplit(); break;
            case "channelGate":
                widget = new GateChannel(); break;
            case "channelPeq":
            // "channelPeq" and "channelEq1" both build EqChannel(0); "channelEq2" builds
            // EqChannel(1).
            case "channelEq1":
                widget = new EqChannel(0); break;
            case "channelEq2":
                widget = new EqChannel(1); break;
            case "channelSends":
                widget = new SendsChannel(); break;
            case "channelComp":
                widget = new CompressorChannel(); break;

            default:
                // Returns before attach, so attach runs only on a widget that was actually built.
                return null; }
        widget.attach(context, viewSource);
        return widget; }
}
