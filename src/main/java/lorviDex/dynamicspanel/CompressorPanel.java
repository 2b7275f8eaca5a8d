/*
 * Wraps a DynamicsExpander strip in a panel. The base constructor wires the bus, sidechain and
 * enable state, then this constructor passes five strip parameters to the inherited setters in the
 * pairing shown.
 */
package lorviDex.dynamicspanel;

import lorviDex.dynamics3.DynamicsExpander;

public final class CompressorPanel extends MixerPanelBase {

	public CompressorPanel(final DynamicsExpander compressorStrip) {
		super(compressorStrip);
		this.setAttack(compressorStrip.attack);
		this.setHold(compressorStrip.release);
		this.setRelease(compressorStrip.ratio);
		this.setThreshold(compressorStrip.threshold);
		this.setRange(compressorStrip.range);
	}
}
