/*
 * Node factory for the console that supplies the menu, setup pages, dynamics and compressor
 * panels, filter switches, channel strip, mask renderer, effect layouts, column factory and audio
 * processor. The GameState constructor wraps its parent in a ConsoleSettingsModel before reaching
 * the base, while the Host constructor passes its settings straight through. Each create method
 * builds new objects on every call.
 */
package lorviDex.consolepanels;

import lorviDex.filter3.FilterModeControl;
import lorviDex.filter3.KeyTrackFilter;
import lorviDex.fxlayouts.ConsoleColumnFactory;
import lorviDex.modules.ModulePanel;
import lorviDex.switching.NamedItem;
import lorviDex.panel.BasePanel;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.compress.Compressor;
import lorviDex.control.Control;
import lorviDex.channelpanels.ChannelStripPanel;
import lorviDex.channelpanels.CompressorPanel;
import lorviDex.channelpanels.DynamicsPanel;
import lorviDex.consolesettings.ConsoleSettingsModel;
import lorviDex.host.Host;
import lorviDex.layouts.ColumnFactory;
import lorviDex.menu2.MenuBase;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.audio.AudioState;
import lorviDex.settings.MixerSettingsView;
import lorviDex.state.GameState;
import lorviDex.switches.SwitchNode;
import lorviDex.switches.ToggleNode;
import lorviDex.setup.SetupEntry;
import lorviDex.processing.AudioProcessor;

public class PanelFactory extends NodeFactory {

    public PanelFactory(GameState parent, Compressor fxRouter) {
        super(new ConsoleSettingsModel(parent), fxRouter);
    }

    public PanelFactory(Host settings, Compressor fxRouter) {
        super(settings, fxRouter);
    }

    @Override
    public MenuBase createDescriptor(ScreenManager context) {
        return new MenuItems(context);
    }

    @Override
    public SetupEntry[] createParams() {
        // Five setup entries in fixed order, each pairing a number with a label and a string code.
        // For example, 125 "General" "consoleSetup" uses the same number MenuItems opens for
        // Setup.
        SetupEntry[] panels = new SetupEntry[5];
        panels[0] = new SetupEntry(125, "General", "consoleSetup");
        panels[1] = new SetupEntry(126, "Headamps", "hasetup");
        panels[2] = new SetupEntry(65, "Monitor", "monitor");
        panels[3] = new SetupEntry(73, "Talkback", "tb");
        panels[4] = new SetupEntry(61, "Sig Gen", "osc");

        return panels;
    }

    @Override
    public final NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> busType, int channelIndex) {
        NamedItem<BasePanel<Control>> workItem;

        // Channel 0 gets a plain DynamicsPanel whatever the bus type. For any other channel, a bus
        // type with index 1 builds a "ducker" processor with true, and every other index builds a
        // "gate" processor with false. Example: channel 3 with index 1 gives createProcessor(3,
        // "ducker", true).
        if (channelIndex != 0) {
            if (busType.index == 1) {
                workItem = createProcessor(channelIndex, "ducker", true);
            } else {
                workItem = createProcessor(channelIndex, "gate", false);
            }
        } else {
            // Anonymous NamedItem built with a null argument; its panel is only created when
            // create is called with a screen manager.
            workItem = new NamedItem(null) {
                @Override
                public final Element create(ScreenManager context) {
                    return new DynamicsPanel(context);
                }
            };
        }

        return workItem;
    }

    @Override
    public final NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> busType, int channelIndex) {
        NamedItem<BasePanel<Control>> compressor;

        // Only channel 0 gets the dedicated CompressorPanel; every other channel keeps the base
        // compressor.
        if (channelIndex != 0) {
            compressor = super.createCompressor(busType, channelIndex);
        } else {
            compressor = new NamedItem(null) {
                @Override
                public final Element create(ScreenManager context) {
                    return new CompressorPanel(context);
                }
            };
        }

        return compressor;
    }

    @Override
    public final SwitchNode createSwitchNode(ScreenManager context, boolean key) {
        // The boolean is passed unchanged to the filter control, just as it is to the key-track
        // filter below.
        return new FilterModeControl(context, key);
    }

    @Override
    public final ToggleNode createToggleNode(ScreenManager context, boolean value) {
        return new KeyTrackFilter(context, value);
    }

    @Override
    public ModulePanel createChannelStrip(ScreenManager context) {
        return new ChannelStripPanel(context);
    }

    @Override
    public ModuleRenderer createRenderer() {
        // Returns the renderer that opens the channel mask activity with a code-specific mask.
        return new BitmaskApplier();
    }

    @Override
    public LayoutProvider createLayoutFactory() {
        return new LayoutFactory();
    }

    @Override
    public ColumnFactory createLayoutInfo(ScreenManager context) {
        return new ConsoleColumnFactory(context);
    }

    @Override
    public final Element createAudioProcessor(ScreenManager context,
                                              DataSource<?> strip,
                                              MixerSettingsView profile,
                                              AudioState postProcessor) {
        // Arguments are forwarded in the same order to AudioProcessor.
        return new AudioProcessor(context, strip, profile, postProcessor);
    }
}
