/*
 * Abstract factory whose subclasses must supply the channel strip and the renderer, and may
 * override any other builder. Slot builders return NamedItem objects whose create method builds
 * the element only when asked. The type argument picks the variant: for gates and compressors,
 * type 0 yields a strip, while any other type yields a GateSource or CompressorSource that calls
 * back into createSwitchNode or createToggleNode on this factory. Filter and detector builders
 * switch on types 1 and 2. DefaultNodeFactory is a minimal concrete version with no menu sections.
 */
package lorviDex.node;

import lorviDex.audio.AudioState;
import lorviDex.band.DeviceSet;
import lorviDex.bus.Selectable;
import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.dynamics2.ParamIds;
import lorviDex.expression.ComparisonEditor;
import lorviDex.expression.ExpressionEditor;
import lorviDex.expression.GeqEditor;
import lorviDex.expression.GeqSlotEditor;
import lorviDex.filters.DynamicsEditor;
import lorviDex.filters.DynamicsView;
import lorviDex.filters.EqView;
import lorviDex.filters.FilterViews;
import lorviDex.host.Host;
import lorviDex.switching.NamedItem;
import lorviDex.layout.DefaultLayout;
import lorviDex.layout.LayoutInfo;
import lorviDex.menu2.MainMenu;
import lorviDex.menu2.MenuBase;
import lorviDex.settings.MixerSettingsView;
import lorviDex.strips.ChannelStrip;
import lorviDex.module.BasicModulePanel;
import lorviDex.modules.ModulePanel;
import lorviDex.module.PlainModulePanel;
import lorviDex.menu.RoutePicker;
import lorviDex.options.OptionSource;
import lorviDex.panel.BasePanel;
import lorviDex.panel.DynamicListPanel;
import lorviDex.panel.DynamicPanel;
import lorviDex.panel.GateListPanel;
import lorviDex.panel.GatePanel;
import lorviDex.param.ParamDescriptor;
import lorviDex.processing.AudioProcessor;
import lorviDex.processor.ProcessorBase;
import lorviDex.processor.SwitchProcessor;
import lorviDex.processor.ToggleProcessor;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.mixstrips.CompressorStrip;
import lorviDex.mixstrips.DynamicsStrip;
import lorviDex.mixstrips.MixStrip;
import lorviDex.element.Element;
import lorviDex.util.Registry;
import lorviDex.util.Values;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the menus, strips, panels and processors shown for a mixer model
 */
public abstract class NodeFactory {

	/**
	 * Compressor configuration given by the subclass constructor; MixerNodeFactory and
	 * DefaultNodeFactory both pass a DefaultCompressor.
	 */
	public final Compressor options;
	/**
	 * Host given at construction; the plugin entries create a new Host from the game state for
	 * each factory.
	 */
	public final Host host;
    
    public NodeFactory(Host context, Compressor configuration) {
    	this.host = context;
    	this.options = configuration;
    }
    
    public MenuBase createDescriptor(ScreenManager context) {
        return new MainMenu(context);
    }

    public List<SectionType> createMenuItems() {
        // Menu sections in display order; the insert section uses slot 0 and the SLOT parameter
        // id.
        return Values.of(new SectionType[] { SectionType.overview(), SectionType.config(), 
        		SectionType.assignment(),
        		SectionType.insertSlot(0, ParamIds.Insert.SLOT.id, "INSERT"),
        		SectionType.gate(),
        		SectionType.parametricEq(),
        		SectionType.graphicEq(),
        		SectionType.dynamic(),
        		SectionType.sends(),
        		SectionType.main() });
    }
    
    public List<ParamDescriptor> buildParameters(OptionSource source, DataSource<?> channels) {
    	// Builds one page-64 descriptor per output name, tagged with its mtxId and kept in source
    	// order; an empty array gives an empty list.
    	RoutePicker.Entry[] entries = source.getOutputNames();
        // A resizable ArrayList, so overrides can insert entries, as MixerNodeFactory does at
        // index 0.
        List<ParamDescriptor> options = new ArrayList<>(entries.length);
        for(int i = 0; i < entries.length; i++) {
        	RoutePicker.Entry entry = entries[i];
            ParamDescriptor parameter = new ParamDescriptor(64, entry.label)
            		.withProperty("mtxId", entry.id);
            options.add(parameter);
        }
        return options;
    }
    
    public ParamDescriptor[] createParams() {
        return new ParamDescriptor[0];
    }

    public ModulePanel createStrip(ScreenManager context) {
        return new BasicModulePanel(context);
    }

    public NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> id, int type) {
        // The id is ignored here; every bus slot becomes a "gate" processor with its enabled flag
        // false.
        return createProcessor(type, "gate", false);
    }

    protected final NamedItem<BasePanel<Control>> createProcessor(int type, String id, boolean flag) {
        // A nonzero type gives a GateSource that uses the type as its mode, so type 2 builds an
        // inverted, flipped element. Type 0 gives an unnamed item that builds a DynamicsStrip.
        if (type != 0) {
            GateSource source = new GateSource(this, null, id, flag, type);
            // Only the nonzero-type item is marked available; the type 0 item keeps the NamedItem
            // default.
            source.available = true;
            return source;
        }
        return new NamedItem<BasePanel<Control>>(null) {
			@Override
			public Element create(ScreenManager context) {
				DynamicsStrip strip;
				(strip = new DynamicsStrip(context)).setEnabled(flag);
	            return strip;
			}
        };
    }

    public NamedItem<BasePanel<BandShape>> createFilterProcessor(ChoiceOption<String> id, int type) {
        // ChannelStrip::createDeviceList is the device-list factory that the filter views receive.
        return createFilterBank(id, type, ChannelStrip::createDeviceList);
    }

    public NamedItem<BasePanel<BandShape>> createFilterBank(ChoiceOption<String> id, int type, Registry.Factory<DeviceSet, ChannelStrip> context) {
        // Type 2 gives a graphic EQ view and type 1 a parametric one, both marked available; any
        // other type gives an EqView item named "eq".
        if (type == 2) {
        	NamedItem<BasePanel<BandShape>> item = new NamedItem<BasePanel<BandShape>>(null) {
				@Override
				public Element create(ScreenManager context2) {
	                // Here context is the device-list factory parameter, not a screen; the screen
	                // is context2.
	                return new FilterViews.GraphicEqView(context2, context);
				}
        	};
        	item.available = true;
        	return item;
        }
        if (type == 1) {
        	NamedItem<BasePanel<BandShape>> item = new NamedItem<BasePanel<BandShape>>(null) {
				@Override
				public Element create(ScreenManager context2) {
	                return new FilterViews.ParametricEqView(context2, context);
				}
        	};
        	item.available = true;
        	return item;
        }
        return new NamedItem<BasePanel<BandShape>>("eq") {
			@Override
			public Element create(ScreenManager context2) {
				return new EqView(context2, context);
			}
        };
    }

    /**
     * Types 1 and 2 get the expanded dynamics editor; every other type gets the dynamics view.
     * Both read ChannelStrip::getEq2.
     */
    public NamedItem<BasePanel<BandShape>> createDetectorProcessor(ChoiceOption<String> id, int type) {
        if ((type == 2) || (type == 1)) {
        	NamedItem<BasePanel<BandShape>> item = new NamedItem<BasePanel<BandShape>>(null) {
				@Override
				public Element create(ScreenManager context2) {
		            return new DynamicsEditor(context2, ChannelStrip::getEq2);
				}
        	};
        	// Only the editor variant for types 1 and 2 is marked available.
        	item.available = true;
        	return item;
        }
        return new NamedItem<BasePanel<BandShape>>(null) {
			@Override
			public Element create(ScreenManager context2) {
				 return new DynamicsView(context2, ChannelStrip::getEq2);
			}
        };
    }

    /** The same as {@link #createBusNode}. */
    public final NamedItem<BasePanel<Control>> lookupGate(ChoiceOption<String> id, int type) {
        // Being final, this method changes in subclasses only through an override of
        // createBusNode.
        return createBusNode(id, type);
    }

    /** The same as {@link #createCompressor}. */
    public final NamedItem<BasePanel<Control>> lookupDynamics(ChoiceOption<String> id, int type) {
        return createCompressor(id, type);
    }

    public NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> id, int type) {
        return createSimpleProcessor(type, "comp");
    }

    public final NamedItem<BasePanel<Control>> createSimpleProcessor(int type, String id) {
        // The type becomes the CompressorSource mode, so type 2 builds an inverted, flipped toggle
        // node; type 0 gives a plain CompressorStrip.
        if (type != 0) {
            CompressorSource source = new CompressorSource(this, null, id, type);
            source.available = true;
            return source;
        }
        return new NamedItem<BasePanel<Control>>(null) {
			@Override
			public Element create(ScreenManager context) {
	            return new CompressorStrip(context);
			}
        };
    }

    /**
     * Static helpers that pass the separate value straight through to the panel or editor they
     * construct.
     */
    public static GateListPanel createGateList(ScreenManager context, int separate) {
        return new GateListPanel(context, separate);
    }

    public static <T extends Element & Selectable> Selectable createComparison(ScreenManager context, int separate) {
        return new ComparisonEditor(context, separate);
    }

    public static <T extends Element & Selectable> Selectable createGeqSlot(ScreenManager context, int separate) {
        return new GeqSlotEditor(context, separate);
    }

    public static DynamicListPanel createDynamicList(ScreenManager context, int separate) {
        return new DynamicListPanel(context, separate);
    }

    /**
     * Hook that GateSource calls when it builds an element; it always passes child as false.
     */
    public SwitchProcessor createSwitchNode(ScreenManager context, boolean child) {
        return new SwitchProcessor(context, child);
    }

    /**
     * Hook that CompressorSource calls when it builds an element; it always passes child as false.
     */
    public ProcessorBase createToggleNode(ScreenManager context, boolean child) {
        return new ToggleProcessor(context, child);
    }

    public abstract ModulePanel createChannelStrip(ScreenManager context);

    public ModulePanel createBypassNode(ScreenManager context) {
        return new DynamicPanel(context);
    }

    public static ModulePanel createPassthroughNode(ScreenManager context) {
        return new GatePanel(context);
    }

    public ExpressionEditor createSplitterNode(ScreenManager context) {
        return new ExpressionEditor(context);
    }

    public static ExpressionEditor createMergeNode(ScreenManager context) {
        return new GeqEditor(context);
    }

    public ModulePanel createPlainNode(ScreenManager context) {
        return new PlainModulePanel(context);
    }

    /**
     * Both shown concrete factories return null here.
     */
    public abstract ModuleRenderer createRenderer();

    public LayoutProvider createLayoutFactory() {
        // The default provider ignores the effect node and always yields a DefaultLayout.
        return (channel,context) -> new DefaultLayout(context);
    }

    public LayoutInfo createLayoutInfo(ScreenManager context) {
        return new LayoutInfo(context);
    }

    /**
     * The links between the routing pages of the mixer: one for each of its output matrices (page
     * 64, by the matrix's id).
     */
    public List<lorviDex.nav.ScreenLink> listLinks(lorviDex.routing.Mixer mixer, DataSource<?> source) {
        final List<lorviDex.nav.ScreenLink> links = new java.util.ArrayList<>();
        // One link per entry, in the order getEntries returns them; a mixer with no entries yields
        // an empty list.
        for (lorviDex.routing.Matrix.Entry entry : mixer.getEntries()) {
            links.add(new lorviDex.nav.ScreenLink(64, entry.name).withArg("mtxId", entry.id));
        }
        return links;
    }

    /** The overview of the effect racks on the effects screen. */
    public lorviDex.fxview.RackOverviewView createRackOverview(ScreenManager context) {
        return new lorviDex.fxview.RackOverviewView(context);
    }

    public boolean isSupported(ScreenManager context, int tag) {
        // False for every tag unless a subclass overrides it.
        return false;
    }

    public Element createAudioProcessor(ScreenManager context, DataSource<?> channel, MixerSettingsView settings, AudioState rc) {
        return new AudioProcessor(context, channel, settings, rc);
    }
    
    /**
     * Minimal concrete factory: no menu sections, no params, MixStrip channel strips and a null
     * renderer.
     */
    public static final class DefaultNodeFactory extends NodeFactory {
    	
    	public DefaultNodeFactory(Host host) {
    		super(host, new DefaultCompressor());
    	}
    	
        @Override
        public final List<SectionType> createMenuItems() {
            // A new list on each call, so callers may change it.
            return new ArrayList<>();
        }
        
        @Override
        public final ParamDescriptor[] createParams() {
            return new ParamDescriptor[0];
        }

        @Override
        public final ModulePanel createChannelStrip(ScreenManager context) {
            return new MixStrip(context);
        }
        
        @Override
        public final ModuleRenderer createRenderer() { return null; }
    }
    
    /**
     * Kept only in source, so the marker cannot be seen through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {}
}
