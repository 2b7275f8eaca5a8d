/*
 * Specializes the node factory for this mixer: channel strips are signal ChannelStrip panels,
 * there is no module renderer, the menu is MatrixDescriptor and layouts come from LayoutFactory.
 * It also puts an Input parameter first in the base parameter list. Gate slots with an index other
 * than 0 or Integer.MIN_VALUE become ducking processors, and type 0 compressor slots become a
 * SignalSourceNode.
 */
package lorviDex.mixer.ui;

import lorviDex.choice.ChoiceOption;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.host.Host;
import lorviDex.switching.NamedItem;
import lorviDex.menu2.MenuBase;
import lorviDex.modules.ModulePanel;
import lorviDex.node.LayoutProvider;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.options.OptionSource;
import lorviDex.panel.BasePanel;
import lorviDex.param.ParamDescriptor;
import lorviDex.screen.ScreenManager;
import lorviDex.signal.ChannelStrip;
import lorviDex.signal.SignalSourceNode;
import lorviDex.element.Element;

import java.util.List;

/**
 * Node factory adding input source selection, ducking and matrix menus
 */
public final class MixerNodeFactory extends NodeFactory {

	public MixerNodeFactory(Host host) { super(host, new DefaultCompressor()); }

    @Override
    public final ModulePanel createChannelStrip(ScreenManager context) {
        return new ChannelStrip(context);
    }

    @Override
    public final ModuleRenderer createRenderer() { return null; }

    @Override
    public final MenuBase createDescriptor(ScreenManager context) {
        return new MatrixDescriptor(context);
    }
    
    @Override
    public final List<ParamDescriptor> buildParameters(OptionSource source, DataSource<?> channels) {
    	List<ParamDescriptor> parameters = super.buildParameters(source, channels);
    	// Index 0 places Input ahead of the per-matrix entries; the base method builds an
    	// ArrayList, so the insert is supported.
    	parameters.add(0, new ParamDescriptor(29, "Input").withProperty("srcId", 0));
    	return parameters;
    }

    @Override
    public final NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> id, int type) {
        // Index 0 and Integer.MIN_VALUE keep the base gate; any other index, for example 3, builds
        // a "duck" processor with its enabled flag set to true.
        if ((id.index == 0) || (id.index == Integer.MIN_VALUE)) {
            return super.createBusNode(id, type);
        }
        return createProcessor(type, "duck", true);
    }

    @Override
    public final NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> id, int type) {
        // Only type 0 is replaced; other types keep the base path, which builds a
        // CompressorSource.
        if (type != 0) {
            return super.createCompressor(id, type);
        }
        return new NamedItem<BasePanel<Control>>(null) {
			@Override
			public Element create(ScreenManager context) {
				return new SignalSourceNode(context);
			}
        };
    }

    @Override
    public final LayoutProvider createLayoutFactory() {
        return new LayoutFactory();
    }
}
