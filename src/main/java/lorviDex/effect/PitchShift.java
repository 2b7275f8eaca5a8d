/*
 * Two-tap pitch shift effect: reset calls addTapParameters with base slot 245 and a shift range of
 * 24. Each tap is a named slot node. Shift, delay, feedback and pan parameters are bound on it
 * under keys numbered by tap. Both taps go into one child list stored under the taps link key.
 * addTapParameters is final, while reset is not, so a subclass can reuse the same layout with
 * another base and range.
 */
package lorviDex.effect;

import lorviDex.links.LinkKeys;
import lorviDex.menu.ChildListMenu;
import lorviDex.menu.ChildListMenu;
import lorviDex.effects.SlotNode;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public class PitchShift extends EffectBase {

	public PitchShift(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public void reset() {
		addTapParameters(245, 24);
	}

	/**
	 * Uses eight consecutive slots from startI: two triples, then two pans. With startI 245, tap 1
	 * takes 245 to 247 plus 251, and tap 2 takes 248 to 250 plus 252.
	 */
	final void addTapParameters(int startI, int shiftRange) {
		ChildListMenu<SlotNode> tapNode = new ChildListMenu<SlotNode>(SlotNode.class);
		SlotNode.NamedSlot t1 = new SlotNode.NamedSlot("1");
		SlotNode.NamedSlot t2 = new SlotNode.NamedSlot("2");
		SlotNode[] taps = new SlotNode[] { t1, t2 };
		for (int i = 0; i < taps.length; i++) {
			int tStart = startI + 3 * i;
			SlotNode tap = taps[i];
			ParameterFactory ps = slots[tStart];
			ps.taper = Tapers.LINEAR;
			// Shift is symmetric about zero, so shiftRange 24 gives -24 to 24 in whole steps.
			Parameter<Float> p = ps.createParam("Shift", -1 * shiftRange, shiftRange, 1.0F,
					false, "", 0, 0.5F);
			// The key carries the tap number, so tap 1 binds shift1 and tap 2 binds shift2; the
			// other three parameters follow the same pattern.
			tap.bind("shift" + (i + 1), p);

			ps = slots[tStart + 1];
			ps.taper = Tapers.LINEAR;
			// Delay runs from 0 ms to 1000 ms, with 5 passed as the step.
			p = ps.createParam("Delay", 0.0F, 1000.0F, 5.0F, false, " ms", 0, 0.0F);
			tap.bind("delay" + (i + 1), p);

			ps = slots[tStart + 2];
			ps.taper = Tapers.LINEAR;
			p = ps.createParam("Feedback", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
			tap.bind("feedback" + (i + 1), p);

			// pan slots follow the shift/delay/feedback triples of both taps
			ps = slots[startI + 6 + i];
			ps.taper = Tapers.LINEAR;
			p = ps.createParam("Pan", -99.0F, 99.0F, 1.0F, false, "", 0, 0.5F);
			tap.bind("pan" + (i + 1), p);

			tapNode.addChild(tap, false);
		}
		// The list is attached only after both taps are filled in.
		addChildList(tapNode, LinkKeys.TAPS);
	}

	@Override
	public String getName3() {
		return "Pitch Shift";
	}

	@Override
	public final String getCategory() {
		return "Pitch";
	}

}
