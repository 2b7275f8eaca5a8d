/*
 * Lays out the controls for a multiband compressor effect from six knob widgets created and added
 * here. bindState casts the effect and binds three knobs to effect-wide parameters (mix, trim,
 * knee), then hands the band list to the binder and the base layout. applyState rebinds the other
 * three knobs to the chosen band's ratio, attack and release. The same knobs are also listed as
 * input and output ports, next to the base layout's own input, aux and mix ports.
 */
package lorviDex.channel4;

import lorviDex.band.BandSource;
import lorviDex.bandlayout.BaseLayout;
import lorviDex.channel6.DataSource;
import lorviDex.effects7.MultiBandCompressor;
import lorviDex.effects.EffectNode;
import lorviDex.knob.KnobWidget;
import lorviDex.observable.Observables;
import lorviDex.port.PortList;
import lorviDex.screen.ScreenManager;
import lorviDex.slots.SlotView;
import lorviDex.values.TextValue;
import lorviDex.param.Parameter;

public final class ChannelLayout extends BaseLayout {
	
	private final KnobWidget volumeKnob;
	private final KnobWidget panKnob;
	private final KnobWidget muteToggle;
	private final KnobWidget soloToggle;
	private final KnobWidget routeSelector;
	private final KnobWidget levelMeter;
	
	private MultiBandCompressor currentChannel;
	private final Parameter<Integer> maxValue;
	
	public ChannelLayout(ScreenManager context) {
		super(context);
		
        this.volumeKnob = new KnobWidget(this.context);
        this.panKnob = new KnobWidget(this.context);
        this.muteToggle = new KnobWidget(this.context);
        this.soloToggle = new KnobWidget(this.context);
        this.routeSelector = new KnobWidget(this.context);
        this.levelMeter = new KnobWidget(this.context);
        
        // Passed to the binder together with the bands in bindState; it starts at 62.
        this.maxValue = Observables.of(Integer.valueOf(62), new TextValue(""));
        
        addComponent(this.soloToggle);
        addComponent(this.levelMeter);
        addComponent(this.routeSelector);
        addComponent(this.volumeKnob);
        addComponent(this.panKnob);
        addComponent(this.muteToggle);
	}
	
    @Override
    public final void bindState(EffectNode channel, SlotView slot, int mode, DataSource buffer) {
    	// Throws ClassCastException for any other effect type; LayoutFactory builds this layout
    	// only for MultiBandCompressor nodes.
    	MultiBandCompressor effect = (MultiBandCompressor) channel;
        this.currentChannel = effect;
        this.soloToggle.setValue(effect.mixParam);
        this.levelMeter.setValue(effect.trim);
        this.routeSelector.setValue(effect.knee);
        // The binder gets the band list before the base layout binds the same bands.
        this.binder.bind(effect.bands, this.maxValue, buffer);
        super.bindBands(effect.bands);
    }
    
    @Override
    public final void refresh() {
    	super.refresh();
    }
    
    @Override
    public final void addInputPorts(PortList channel) {
        channel.add(this.routeSelector);
        channel.add(this.levelMeter);
        channel.add(this.soloToggle);
    }

    @Override
    public final void addOutputPorts(PortList channel) {
        // The output ports mix the base layout's ports with the three knobs that applyState binds
        // per band.
        channel.add(this.inputPort);
        channel.add(this.auxPort);
        channel.add(this.volumeKnob);
        channel.add(this.mixPort);
        channel.add(this.panKnob);
        channel.add(this.muteToggle);
    }

    @Override
    public final void applyState(BandSource rc) {
    	MultiBandCompressor.Band band = (MultiBandCompressor.Band) rc;
    	// The base class handles the band first; then each band knob is reset before it takes the
    	// new band's parameter.
    	super.applyState(band);
        this.volumeKnob.reset();
        this.volumeKnob.setValue(band.ratio);
        this.panKnob.reset();
        this.panKnob.setValue(band.attack);
        this.muteToggle.reset();
        this.muteToggle.setValue(band.release);
    }
}
