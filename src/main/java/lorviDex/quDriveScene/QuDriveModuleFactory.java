/*
 * The node factory for this console, built on a ProcessorFactory for the game state and a
 * GldFormatter. It lists the channel sections in menu order, with a Ducker section between
 * assignment and gate that opens a DuckerView and appears only for strips that have a DUCKER
 * parameter. It also supplies the Qu panels, the scene menu, three setup entries, the switch node,
 * the renderer that opens a channel's library and the effect layout factory. Bus and compressor
 * nodes use Qu panels only for node type 0 and the base factory otherwise.
 */
package lorviDex.quDriveScene;

import lorviDex.choice.ChoiceOption;
import lorviDex.panel.BasePanel;
import lorviDex.control.Control;
import lorviDex.dynamics2.ParamIds;
import lorviDex.element.Element;
import lorviDex.gldformat.GldFormatter;
import lorviDex.switching.NamedItem;
import lorviDex.layout.LayoutInfo;
import lorviDex.menu2.MenuBase;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.modules.ModulePanel;
import lorviDex.processor.ProcessorFactory;
import lorviDex.quPanels.BasicPanel;
import lorviDex.quPanels.BusPanel;
import lorviDex.quPanels.CompressorPanel;
import lorviDex.quPanels.StripPanel;
import lorviDex.quViews.DuckerView;
import lorviDex.quViews.ModuleSwitchNode;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.setupDialogs.ChannelSetupDialog;
import lorviDex.specs.ParamSpec;
import lorviDex.state.GameState;
import lorviDex.switches.SwitchNode;
import lorviDex.util.Values;
import lorviDex.strip2.DeviceView;

import java.util.List;

public final class QuDriveModuleFactory extends NodeFactory {
    public QuDriveModuleFactory(GameState gameState) {
        super(new ProcessorFactory(gameState), new GldFormatter());
    }

    @Override
    public final List<SectionType> createMenuItems() {
        return Values.listOf(SectionType.overview(),
                SectionType.config(),
                SectionType.assignment(),
                new SectionType(212, 8, "Ducker", strip -> strip.listeners.child(ParamIds.DUCKER) != null) {
                    @Override
                    public final DeviceView createNode(ScreenManager manager) {
                        return new DuckerView<>(manager, this);
                    }
                },
                SectionType.gate(),
                SectionType.parametricEq(),
                SectionType.graphicEq(),
                SectionType.dynamic(),
                SectionType.sends(),
                SectionType.main());
    }

    @Override
    public final MenuBase createDescriptor(ScreenManager manager) {
        return new SceneMenuItems(manager);
    }

    @Override
    public final ParamSpec[] createParams() {
        // 207 opens MixerPowerPage, or a MissingPage when ChannelControls is absent. 73 and 61
        // have no case in ProcessorFactory and go to its base Host.
        return new ParamSpec[]{new ParamSpec(207, "General", "consoleSetup"),
                new ParamSpec(73, "Talkback", "tb"),
                new ParamSpec(61, "Sig Gen", "osc")};
    }

    @Override
    public final ModulePanel createChannelStrip(ScreenManager manager) {
        return new BasicPanel(manager);
    }

    @Override
    public final NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> info, int nodeType) {
        // For node type 0 a NamedItem with a null argument builds a new BusPanel on each create
        // call. Any other type is left to the base factory.
        return nodeType == 0 ? new NamedItem<BasePanel<Control>>(null) {
            @Override
            public final Element create(ScreenManager manager) {
                return new BusPanel(manager);
            }
        } : super.createBusNode(info, nodeType);
    }

    @Override
    public final NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> info, int nodeType) {
        // Same pattern as createBusNode, building a CompressorPanel for type 0.
        return nodeType == 0 ? new NamedItem<BasePanel<Control>>(null) {
            @Override
            public final Element create(ScreenManager manager) {
                return new CompressorPanel(manager);
            }
        } : super.createCompressor(info, nodeType);
    }

    @Override
    public final ModulePanel createStrip(ScreenManager manager) {
        return new StripPanel(manager);
    }

    @Override
    public final SwitchNode createSwitchNode(ScreenManager manager, boolean flag) {
        return new ModuleSwitchNode(manager, flag);
    }

    @Override
    public final ModuleRenderer createRenderer() {
        // The renderer sets the library's channel and opens it, as in ChannelIndexBinder.
        return new ChannelIndexBinder();
    }

    @Override
    public final LayoutProvider createLayoutFactory() {
        return new LayoutFactory();
    }

    @Override
    public final boolean isSupported(ScreenManager manager, int data) {
        // Shows a ChannelSetupDialog for data and reports true for every value.
        new ChannelSetupDialog(manager, data).show();
        return true;
    }

    @Override
    public final LayoutInfo createLayoutInfo(ScreenManager manager) {
        return new LayoutInfo(manager);
    }
}
