/*
 * Compressor strip variant that adds a panel holding a source selector knob and a "Signal source"
 * label. paint lets the base strip paint first, then sets the knob to the compressor's selected
 * value. It then either hides the label when there is no sidechain or points it at the sidechain's
 * source and bindings. createChildren appends the panel after the base children.
 */
package lorviDex.signal;

import lorviDex.bus.TextLabel;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.Sidechain;
import lorviDex.knob.KnobWidget;
import lorviDex.strips.ChannelStrip;
import lorviDex.panel.LayoutPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.mixstrips.CompressorStrip;
import lorviDex.node.Child;
import lorviDex.util.ArrayUtil;

/**
 * Node to replace compressor FX slot
 * Allows specifying one of the signal chain element(s) to grab levels from
 */
public final class SignalSourceNode extends CompressorStrip {

    public SignalSourceNode(ScreenManager context) {
    	super(context);
        // Field initializers run right after super(context), so strip already exists when the body
        // adds it.
        this.addComponent(this.strip);
    }

	static final class SignalSourcePanel extends LayoutPanel.ThreeSlotStatePanel {
        final KnobWidget sourceSelector = new KnobWidget(this.context);
        final TextLabel sourceLabel = new TextLabel(this.context, "Signal source");
        
        SignalSourcePanel(ScreenManager context) {
            super(context);
            
            addComponent(this.sourceSelector);
            addComponent(this.sourceLabel);
        }
	}
	
	/**
	 * Built from the base strip's screen, which is already set once the superclass constructor has
	 * returned.
	 */
	private final SignalSourcePanel strip = new SignalSourcePanel(this.screen);
	
	@Override
	public final void paint(Control compressor, ChannelStrip channel, DataSource<?> buffer) {
		super.paint(compressor, channel, buffer);
        SignalSourceNode.SignalSourcePanel strip = this.strip;
        strip.sourceSelector.setValue(compressor.getSelected());
        Sidechain dataSource = compressor.getSidechain();
        // Without a sidechain the label is hidden and nothing more is bound.
        if (dataSource == null) {
        	strip.sourceLabel.setVisible(false);
        	return;
        }
        strip.sourceLabel.setSource(dataSource.getSource(), dataSource.getBindings());
	}
	
	@Override
	public final Child[] createChildren() {
		// The panel is appended last, so the base children keep their positions.
		return ArrayUtil.concat(super.createChildren(), new Child[]{this.strip});
	}
}
