/*
 * Builds two envelopes, A and B, each with attack, sustain and gain read from three slots. It
 * attaches them under a child-list menu with the LINKED link key, rather than registering them on
 * the effect itself.
 */
package lorviDex.effects4;

import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.SlotNode;
import lorviDex.fxbank.EffectContext;
import lorviDex.links.LinkKeys;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

public final class WaveDesigner extends BaseEffect {
	public WaveDesigner(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		final ModelNode root = new ChildListMenu<>(SlotNode.class);
		// Envelope i uses slots 3i to 3i + 2, so A reads slots 0 to 2 and B reads slots 3 to 5.
		final Envelope[] envelopes = {new Envelope("A"), new Envelope("B")};
		
		for (int i = 0; i < envelopes.length; i++) {
			final Envelope envelope = envelopes[i];
			envelope.attack = host.slots[i * 3].range("Attack", -100, 100, 2, false, " %", 0, .5f);
			envelope.bind(ParamIds.Dynamics.ATTACK, envelope.attack);
			envelope.sustain = host.slots[i * 3 + 1].range("Sustain", -100, 100, 2, false, " %", 0, .5f);
			// Sustain is bound under the HOLD id. Each binding is made on its envelope, not on the
			// effect.
			envelope.bind(ParamIds.Dynamics.HOLD, envelope.sustain);
			envelope.gain = host.slots[i * 3 + 2].range("Gain", -24, 24, .5f, false, " dB", 1, .5f);
			envelope.bind(ParamIds.GAIN, envelope.gain);
			root.addChild(envelope, false);
		}
		
		attach(root, LinkKeys.LINKED);
	}
	
	@Override
	public final String getName3() {
		return "Wave Designer";
	}
	
	@Override
	public final String getCategory() {
		return "Dynamics";
	}
	
	@Override
	public final String getDetail() {
		return "wing_fx_xm32_wave_designer";
	}
	
	/**
	 * A named slot whose three fields stay null until the effect's reset fills them.
	 */
	public static final class Envelope extends SlotNode.NamedSlot {
		public Parameter<Float> attack, sustain, gain;
		
		public Envelope(String name) {
			super(name);
		}
	}
}
