/*
 * Extends HallReverbEffect. After the parent's reset, it adds a two-choice "type" on bank slot 0,
 * the same key and slot as the parent's six-choice type.
 */
package lorviDex.effects6;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;

public final class GatedReverbEffect extends HallReverbEffect {

	public GatedReverbEffect(EffectSet set) {
		super(set);
	}

	@Override
	public final void reset() {
		super.reset();
		addParam("type", owner.bankParams[0].createChoice(new ChoiceParam("Type A/B",
				new Choice[]{
						new Choice("Type-A", 0, 0),
						new Choice("Type-B", 1, 1)
				})));
	}

	@Override
	public final String getName3() {
		return "GatedReverb";
	}

}
