/*
 * Holds two effect racks and exposes each one as a slot view wired to the rack's first input and
 * both of its outputs.
 */
package lorviDex.effects6;

import lorviDex.slots.SlotView;
import lorviDex.effects.EffectNode;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.paths.PortPaths;

public class EffectBank extends lorviDex.effects.EffectBank<EffectSet> {

	public EffectBank(AbstractMixerApp app, PortPaths paths) {
		createSlots(2);
		racks = new EffectSet[2];
		for(int i = 0; i < racks.length; i++) {
			racks[i] = createEffectSet(i, app, paths);
		}
	}

	/**
	 * This is called from the constructor, so an override runs before any subclass field
	 * initializers have executed.
	 */
	protected EffectSet createEffectSet(int i, AbstractMixerApp app, PortPaths paths) {
		return new EffectSet(this, i, app, paths);
	}

	@Override
	public final SlotView createState(int bank, int index) {
		// Only bank selects the rack; index is ignored.
		EffectSet state = racks[bank];
		SlotView view = new SlotView(bank, this);
		view.input1 = state.inputs[0];
		view.output1 = state.outputs[0];
		view.output2 = state.outputs[1];
		return view;
	}

	@Override
	public final EffectNode getSlot(int bank, int index) {
		// Every bank and index gets null.
		return null;
	}
}
