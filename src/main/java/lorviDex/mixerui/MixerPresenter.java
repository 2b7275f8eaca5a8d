/*
 * Mixer-specific node factory that gives the base class a ModuleFactory and an SqCompressor, then
 * overrides single hooks to return this mixer's menus, strip panel, switch and toggle nodes,
 * renderer and layout factory. The processor hooks pick an element by index and fall back to the
 * base class for any case they don't cover. Each NamedItem is an anonymous subclass whose create
 * method builds its element on demand from a screen manager.
 */
package lorviDex.mixerui;

import lorviDex.toggleimpl.ToggleNodeImpl;
import lorviDex.compressors.Track16Element;
import lorviDex.compressors.Vu16Element;
import lorviDex.gates.GateElement;
import lorviDex.gates.PlainElement;
import lorviDex.mixermodules.ModuleFactory;
import lorviDex.strip.StripLayoutInfo;
import lorviDex.mixerui.StripPanel;
import lorviDex.processors.Limiter76Element;
import lorviDex.processors.MightyElement;
import lorviDex.processors.OptoElement;
import lorviDex.switchimpl.SwitchNodeImpl;
import lorviDex.menu2.MenuBase;
import lorviDex.modules.ModulePanel;
import lorviDex.switching.NamedItem;
import lorviDex.layout.LayoutInfo;
import lorviDex.host.Host;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.choice.ChoiceOption;
import lorviDex.binding.ModuleBinding;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.sqcompress.SqCompressor;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.panel.BasePanel;
import lorviDex.options.OptionSource;
import lorviDex.state.GameState;
import lorviDex.switches.SwitchNode;
import lorviDex.switches.ToggleNode;
import lorviDex.views.MixerOption;

import java.util.List;

public class MixerPresenter extends NodeFactory
{

    /**
     * Wraps the game state in a ModuleFactory, so module ids 101, 13 and 51 resolve to this
     * mixer's activities.
     */
    public MixerPresenter(GameState gameState)
    {
        super(new ModuleFactory(gameState), new SqCompressor());
    }

    public MixerPresenter(Host moduleFactory)
    {
        super(moduleFactory, new SqCompressor());
    }

    @Override
    public MenuBase createDescriptor(ScreenManager screenManager)
    {
        return new MixerScenesPage(screenManager);
    }

    @Override
    public final List<lorviDex.param.ParamDescriptor> buildParameters(OptionSource optionSource, DataSource<?> dataSource)
    {
        List<lorviDex.param.ParamDescriptor> list = super.buildParameters(optionSource, dataSource);
        // Inserted at index 0 so the Input option precedes every parameter the base class built.
        list.add(0, new MixerOption(29, "Input").with("srcId", 0));
        return list;
    }

    @Override
    public final MixerOption[] createParams()
    {
        // The id 101 here matches the console setup module id in ModuleFactory.
        return new MixerOption[]
            {
                new MixerOption(101, "General", "consoleSetup"),
                new MixerOption(61, "Sig Gen", "osc")
            };
    }

    @Override
    public NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> source, final int index)
    {
        // Only bus index 0 gets a replacement, a gate element; every other index uses the base
        // node.
        switch (index)
        {
            case 0:
                return new NamedItem<BasePanel<Control>>(null, "gate")
                {
                    @Override
                    public final Element create(ScreenManager screenManager)
                    {
                        return new GateElement(screenManager);
                    }
                };

        }
        return super.createBusNode(source, index);
    }

    @Override
    public NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> compressor, final int index)
    {
        // Compressor types 4, 5, 6, 8 and 9 each map to their own element at any index. Type 7
        // uses a plain element at index 0 and the base simple processor named ducker elsewhere.
        // Any other type uses a plain element at index 0 and the base compressor elsewhere.
        if (compressor.index == 6)
        {
            return new NamedItem<BasePanel<Control>>("ah_fx_opto_sm")
            {
                @Override
                public final Element create(ScreenManager screenManager)
                {
                    return new OptoElement(screenManager);
                }
            };
        }
        if (compressor.index == 4)
        {
            return new NamedItem<BasePanel<Control>>("ah_fx_16t_sm")
            {
                @Override
                public final Element create(ScreenManager screenManager)
                {
                    return new Track16Element(screenManager);
                }
            };
        }
        if (compressor.index == 5)
        {
            return new NamedItem<BasePanel<Control>>("ah_fx_16vu_sm")
            {
                @Override
                public final Element create(ScreenManager screenManager)
                {
                    return new Vu16Element(screenManager);
                }
            };
        }
        if (compressor.index == 8)
        {
            return new NamedItem<BasePanel<Control>>("ah_fx_76limit_sm")
            {
                @Override
                public final Element create(ScreenManager screenManager)
                {
                    return new Limiter76Element(screenManager);
                }
            };
        }
        if (compressor.index == 7)
        {
            if (index != 0)
                return super.createSimpleProcessor(index, "ducker");

            return new NamedItem<BasePanel<Control>>(null)
            {
                @Override
                public final Element create(ScreenManager screenManager)
                {
                    return new PlainElement(screenManager);
                }
            };
        }

        if (compressor.index == 9)
        {
            return new NamedItem<BasePanel<Control>>("ah_fx_mighty_sm")
            {
                @Override
                public final Element create(ScreenManager screenManager)
                {
                    return new MightyElement(screenManager);
                }
            };
        }

        if (index != 0)
            return super.createCompressor(compressor, index);
        return new NamedItem<BasePanel<Control>>(null)
        {
            @Override
            public final Element create(ScreenManager screenManager)
            {
                return new PlainElement(screenManager);
            }
        };
    }

    @Override
    public ModulePanel createChannelStrip(ScreenManager screenManager)
    {
        return new StripPanel(screenManager);
    }

    @Override
    public final SwitchNode createSwitchNode(ScreenManager screenManager, boolean enablePulse)
    {
        return new SwitchNodeImpl(screenManager, enablePulse);
    }

    @Override
    public ToggleNode createToggleNode(ScreenManager screenManager, boolean enablePulse)
    {
        return new ToggleNodeImpl(screenManager, enablePulse);
    }

    @Override
    public ModuleRenderer createRenderer()
    {
        // Scene rows are rendered by SceneLayoutHandler, which binds one row per slot.
        return new SceneLayoutHandler();
    }

    @Override
    public LayoutProvider createLayoutFactory()
    {
        return new MixerLayoutFactory();
    }

    /**
     * Binds a ModuleBinding as a side effect and reports every source index as supported.
     */
    @Override
    public boolean isSupported(ScreenManager sm, int sourceIndex)
    {
        new ModuleBinding(sm, sourceIndex).bind();
        return true;
    }

    @Override
    public LayoutInfo createLayoutInfo(ScreenManager sm)
    {
        return new StripLayoutInfo(sm);
    }
}
