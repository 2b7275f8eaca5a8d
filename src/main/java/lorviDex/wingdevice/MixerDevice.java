/*
 * Device-specific node factory that supplies the mixer's menus, strips, widgets, setup tabs and
 * effect panels to the shared NodeFactory base, which is given a StateBridge over the game state
 * plus the options. Effect panels come from three index tables, createFilterProcessor,
 * createBusNode and createCompressor. Each table switches on ChoiceOption.index and returns a
 * NamedItem whose create builds a new panel on demand. createBusNode forwards some of its indices
 * into createCompressor under different numbers. DeviceLayoutFactory is handed this object so that
 * module effect nodes resolve back into createFilterProcessor. Unhandled indices fall back to the
 * base class or yield null, depending on the table.
 */
package lorviDex.wingdevice;

import lorviDex.bridge.StateBridge;
import lorviDex.util.Values;
import lorviDex.audio.AudioState;
import lorviDex.channel6.DataSource;
import lorviDex.compress.Compressor;
import lorviDex.expression.ExpressionEditor;
import lorviDex.element.Element;
import lorviDex.channel2.AuxStrip;
import lorviDex.channel2.BusStrip;
import lorviDex.channel2.DynamicsStrip;
import lorviDex.channel2.GateStrip;
import lorviDex.channel2.GraphicEq;
import lorviDex.channel2.InsertStrip;
import lorviDex.channel2.SendStrip;
import lorviDex.fxpanels.AuxComboPanel;
import lorviDex.fxpanels.Bdx160Panel;
import lorviDex.fxpanels.Bdx560Panel;
import lorviDex.fxpanels.Bdx902Panel;
import lorviDex.fxpanels.DeqInsertPanel;
import lorviDex.fxpanels.DeqPanel;
import lorviDex.fxpanels.DistPanel;
import lorviDex.fxpanels.Draw241GatePanel;
import lorviDex.fxpanels.Draw241Panel;
import lorviDex.fxpanels.EternalPanel;
import lorviDex.fxpanels.EvenCompPanel;
import lorviDex.fxpanels.FairPanel;
import lorviDex.fxpanels.L100Panel;
import lorviDex.fxpanels.La76Panel;
import lorviDex.fxpanels.LaAmpPanel;
import lorviDex.fxpanels.Model2250Panel;
import lorviDex.fxpanels.PsePanel;
import lorviDex.fxpanels.RedCPanel;
import lorviDex.fxpanels.RidePanel;
import lorviDex.fxpanels.Soul9kGatePanel;
import lorviDex.fxpanels.Soul9kPanel;
import lorviDex.fxpanels.SoulGPanel;
import lorviDex.fxpanels.SoulWarmthPanel;
import lorviDex.fxpanels.WaveDesignerPanel;
import lorviDex.fxpanels.WingStereoFilterBank;
import lorviDex.switching.NamedItem;
import lorviDex.layout.LayoutInfo;
import lorviDex.menu2.MenuBase;
import lorviDex.modules.ModulePanel;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.choice.ChoiceOption;
import lorviDex.panel.BasePanel;
import lorviDex.dynamics2.ParamIds;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.send.SendPanel;
import lorviDex.settings.MixerSettingsView;
import lorviDex.setup.SetupTab;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.state.GameState;
import lorviDex.switches.SwitchNode;
import lorviDex.toggles.ToggleFrame;
import lorviDex.toggles.ToggleNode;
import lorviDex.filter2.CurveWidget;
import lorviDex.filter2.FaderWidget;
import lorviDex.wingscreens.BypassPanel;
import lorviDex.wingscreens.LayoutInfoPanel;
import lorviDex.meter.MeterScreen;
import lorviDex.wingscreens.PlainPanel;
import lorviDex.meter.ScopeScreen;
import lorviDex.wingscreens.SplitterEditor;
import lorviDex.wingscreens.StripPanel;

import java.util.List;

public final class MixerDevice extends NodeFactory
{
    public MixerDevice(GameState state, Compressor options)
    {
        // The game state is reached through a new StateBridge; the options stay with the base
        // class and are read back as this.options in createMenuItems.
        super(new StateBridge(state), options);
    }

    @Override
    public MenuBase createDescriptor(ScreenManager manager)
    {
        // Each call builds a new ChannelMenu, which adds this device's navigation, automix and
        // scene entries to the main menu.
        return new ChannelMenu(manager);
    }

    @Override
    public ModulePanel createChannelStrip(ScreenManager manager)
    {
        return new StripPanel(manager);
    }

    @Override
    public List<SectionType> createMenuItems()
    {
        Compressor options = this.options;
        // Ten channel sections in display order: the first insert slot (index 0) sits between
        // assignment and gate, the second (index 1, keyed postIns) between dynamics and sends, and
        // main comes last.
        return Values.listOf(
        SectionType.overview(), SectionType.config(),
        SectionType.assignment(), SectionType.insertSlot(0, ((ParamIds.Inserts) null).pre.name, "INSERT"),
        SectionType.gate(), SectionType.parametricEq(), SectionType.dynamic(),
        SectionType.insertSlot(1, "postIns", "INSERT"), SectionType.sends(),
        SectionType.main());
    }

    @Override
    public SetupTab[] createParams()
    {
        // Four setup tabs in the order General, Monitor, Talkback, Sig Gen; each pairs a numeric
        // id with its label and a second string.
        return new SetupTab[]{
        new SetupTab(106, "General", "consoleSetup"),
        new SetupTab(65, "Monitor", "monitor"),
        new SetupTab(73, "Talkback", "tb"),
        new SetupTab(61, "Sig Gen", "osc")};
    }

    @Override
    public SwitchNode createSwitchNode(ScreenManager manager, boolean select)
    {
        // Switch nodes are CurveWidgets, and the select flag is passed straight to the
        // constructor.
        return new CurveWidget(manager, select);
    }

    @Override
    public ToggleNode createToggleNode(ScreenManager manager, boolean select)
    {
        // Toggle nodes requested here are FaderWidgets, although CurveWidget also serves as a
        // ToggleNode inside the ducker items of createBusNode.
        return new FaderWidget(manager, select);
    }

    /**
     * Bypass, splitter and plain nodes each get their own wing screen class, newly built per call.
     */
    @Override
    public ModulePanel createBypassNode(ScreenManager manager)
    {
        return new BypassPanel(manager);
    }

    @Override
    public ExpressionEditor createSplitterNode(ScreenManager manager)
    {
        return new SplitterEditor(manager);
    }

    @Override
    public Element createAudioProcessor(
        ScreenManager manager, DataSource<?> ds, MixerSettingsView view, AudioState menu)
    {
        // The send panel receives the data source, settings view and audio state unchanged.
        return new SendPanel(manager, ds, view, menu);
    }

    @Override
    public ModulePanel createPlainNode(ScreenManager manager)
    {
        return new PlainPanel(manager);
    }

    @Override
    public ModuleRenderer createRenderer()
    {
        // This device supplies no module renderer, so callers get null.
        return null;
    }

    @Override
    public LayoutInfo createLayoutInfo(ScreenManager manager)
    {
        // Layout info is shown through a new LayoutInfoPanel on each call.
        return new LayoutInfoPanel(manager);
    }

    @Override
    public LayoutProvider createLayoutFactory()
    {
        // A new DeviceLayoutFactory is built per call, holding this device so that module effect
        // nodes are resolved back through createFilterProcessor here.
        return new DeviceLayoutFactory(this);
    }

    /**
     * Maps a filter type index to a NamedItem whose create builds a new panel on each call.
     * Indices 1 to 7 are handled here, each under its own string and strip class; mode is ignored
     * for them and only forwarded to the base class for other indices. DeviceLayoutFactory calls
     * this with a module's typeId and mode 0; e.g. index 7 gives the item with string
     * wing_fx_pia_sm, whose create returns a channel GraphicEq.
     */
    @Override
    public NamedItem<BasePanel<BandShape>> createFilterProcessor(
        ChoiceOption<String> id, int mode)
    {
        switch (id.index)
        {
            case 2:
                return new NamedItem("wing_fx_even88e_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new InsertStrip(manager);
                    }
                };
            case 3:
                return new NamedItem("wing_fx_even84e_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new AuxStrip(manager);
                    }
                };
            case 4:
                return new NamedItem("wing_fx_fort110_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new SendStrip(manager);
                    }
                };
            case 5:
                return new NamedItem("wing_fx_pulsar_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new GateStrip(manager);
                    }
                };
            case 6:
                return new NamedItem("wing_fx_mach_eq_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new BusStrip(manager);
                    }
                };
            case 7:
                return new NamedItem("wing_fx_pia_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new GraphicEq(manager);
                    }
                };
            // Case order does not matter to a switch; index 1 is handled like the others.
            case 1:
                return new NamedItem("wing_fx_soul_eq_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new DynamicsStrip(manager);
                    }
                };
        }
        // Any index outside 1 to 7, including 0, falls back to the base table.
        return super.createFilterProcessor(id, mode);
    }

    /**
     * Bus node table keyed by option.index, with type choosing a variant for indices 0, 1 and 7.
     * Indices 6, 9, 10 and 11 are forwarded into createCompressor, keeping 9 and 10 but remapping
     * 6 to 14 and 11 to 15, so bus 6 yields the WaveDesignerPanel item and bus 11 the RidePanel
     * item. Unlike createFilterProcessor, an index with no case here returns null rather than
     * consulting the base class.
     */
    @Override
    public NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> option, int type)
    {
        switch (option.index)
        {
            case 0:
                // Index 0 has its own screen only for type 0, a ScopeScreen item with a null
                // string; other types use the base class's entry.
                if (type == 0)
                {
                    return new NamedItem(null)
                    {
                        @Override
                        public Element create(ScreenManager manager)
                        {
                            return new ScopeScreen(manager);
                        }
                    };
                }
                return super.createBusNode(option, type);
            case 1:
                // Index 1 builds a ducker item in three forms: type 2 wraps the curve in an
                // overlay frame, type 1 in a plain ToggleFrame, and any other type shows a
                // ScopeScreen in ducking mode.
                if (type == 2)
                {
                    NamedItem item = new NamedItem(null, "ducker")
                    {
                        @Override
                        public Element create(ScreenManager manager)
                        {
                            // The curve is created unselected and used through its ToggleNode
                            // side; duck mode is switched on before applyMode, so the mode applied
                            // already includes it.
                            CurveWidget curve = new CurveWidget(manager, false);
                            ToggleNode toggle = curve;
                            curve.setDuckMode(true);
                            toggle.applyMode();
                            return new ToggleFrame.Overlay(manager, toggle);
                        }
                    };
                    // Pinned is set after construction, and only on the two framed ducker
                    // variants; the scope variant below stays unpinned.
                    item.pinned = true;
                    return item;
                }
                else if (type == 1)
                {
                    NamedItem item = new NamedItem(null, "ducker")
                    {
                        @Override
                        public Element create(ScreenManager manager)
                        {
                            CurveWidget curve = new CurveWidget(manager, false);
                            ToggleNode toggle = curve;
                            curve.setDuckMode(true);
                            toggle.applyMode();
                            return new ToggleFrame(manager, toggle);
                        }
                    };
                    item.pinned = true;
                    return item;
                }
                return new NamedItem(null, "ducker")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        // Same scope class as index 0 with type 0, but ducking is switched on for
                        // the new instance before it is returned.
                        ScopeScreen screen;
                        (screen = new ScopeScreen(manager)).setDucking(true);
                        return screen;
                    }
                };

            case 2:
                return new NamedItem("wing_fx_even88g_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new WingStereoFilterBank(manager);
                    }
                };
            case 3:
                return new NamedItem("wing_fx_soul_9kg_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Soul9kGatePanel(manager);
                    }
                };
            case 4:
                return new NamedItem("wing_fx_draw241g_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Draw241GatePanel(manager);
                    }
                };
            case 5:
                return new NamedItem("wing_fx_bdx902_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Bdx902Panel(manager);
                    }
                };
            case 9:
                // Indices 9 and 10 pass through to the compressor table unchanged, giving the La76
                // and LaAmp panels; type is forwarded, but the compressor table ignores it for
                // these indices.
                return this.createCompressor(ChoiceOption.of("", 9), type);
            case 10:
                return this.createCompressor(ChoiceOption.of("", 10), type);
            case 12:
                return new NamedItem("wing_fx_pse_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new PsePanel(manager);
                    }
                };
            case 7:
                // Type 0 gets a DeqPanel; every other type gets a pinned DeqInsertPanel, both
                // under the same string.
                if (type == 0)
                {
                    return new NamedItem("wing_fx_deq_sm")
                    {
                        @Override
                        public Element create(ScreenManager manager)
                        {
                            return new DeqPanel(manager);
                        }
                    };
                }
                NamedItem item = new NamedItem("wing_fx_deq_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new DeqInsertPanel(manager);
                    }
                };
                item.pinned = true;
                return item;
            case 6:
                // Bus index 6 maps to compressor index 14, the WaveDesignerPanel item.
                return this.createCompressor(ChoiceOption.of("", 14), type);
            case 13:
                // Same string and panel class as compressor index 18.
                return new NamedItem("wing_fx_aux_combo_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new AuxComboPanel(manager);
                    }
                };
            case 11:
                // Bus index 11 maps to compressor index 15, the RidePanel item.
                return this.createCompressor(ChoiceOption.of("", 15), type);

            case 8:
                return new NamedItem("wing_fx_soul_warm_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new SoulWarmthPanel(manager);
                    }
                };
        }
        // Indices above 13 or below 0 have no bus node.
        return null;
    }

    /**
     * Compressor table keyed by option.index from 0 to 18, with 9, 10, 14 and 15 also reached from
     * createBusNode. Only indices 0 and 1 look at type; every other handled index returns the same
     * panel item whatever the type, and indices outside 0 to 18 return null.
     */
    @Override
    public NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> option, int type)
    {
        switch (option.index)
        {
            case 9:
                return new NamedItem("wing_fx_76la_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new La76Panel(manager);
                    }
                };
            // createBusNode never forwards index 16, so it is reached only by direct calls.
            case 16:
                return new NamedItem("wing_fx_2250_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Model2250Panel(manager);
                    }
                };
            case 10:
                return new NamedItem("wing_fx_la_amp_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new LaAmpPanel(manager);
                    }
                };

            case 11:
                return new NamedItem("wing_fx_fair_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new FairPanel(manager);
                    }
                };

            case 1:
            case 0:
            {
                // Indices 0 and 1 share one branch: type 0 gets a MeterScreen item with a null
                // string, and other types defer to the base class with the original option.
                if (type == 0)
                {
                    return new NamedItem(null)
                    {
                        @Override
                        public Element create(ScreenManager manager)
                        {
                            return new MeterScreen(manager);
                        }
                    };
                }
                return super.createCompressor(option, type);
            }
            case 2:
                return new NamedItem("wing_fx_bdx160_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Bdx160Panel(manager);
                    }
                };
            case 3:
                return new NamedItem("wing_fx_bdx560_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Bdx560Panel(manager);
                    }
                };
            case 4:
                return new NamedItem("wing_fx_drawd241_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Draw241Panel(manager);
                    }
                };
            case 5:
                return new NamedItem("wing_fx_even_comp_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new EvenCompPanel(manager);
                    }
                };
            case 6:
                return new NamedItem("wing_fx_soul_9k_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new Soul9kPanel(manager);
                    }
                };
            case 7:
                return new NamedItem("wing_fx_soul_g_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new SoulGPanel(manager);
                    }
                };
            case 8:
                return new NamedItem("wing_fx_red_c_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new RedCPanel(manager);
                    }
                };
            case 12:
                return new NamedItem("wing_fx_eternal_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new EternalPanel(manager);
                    }
                };
            case 13:
                return new NamedItem("wing_fx_dist_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new DistPanel(manager);
                    }
                };
            case 14:
                // Reached from bus index 6 as well as directly.
                return new NamedItem("wing_fx_xm32_wave_designer_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new WaveDesignerPanel(manager);
                    }
                };
            case 15:
                // Reached from bus index 11 as well as directly.
                return new NamedItem("wing_fx_ride_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new RidePanel(manager);
                    }
                };
            case 17:
                return new NamedItem("wing_fx_l100_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new L100Panel(manager);
                    }
                };
            case 18:
                return new NamedItem("wing_fx_aux_combo_sm")
                {
                    @Override
                    public Element create(ScreenManager manager)
                    {
                        return new AuxComboPanel(manager);
                    }
                };
        }
        // There is no base-class fallback here, so an unknown index yields null to the caller,
        // including calls forwarded from createBusNode.
        return null;
    }
}
