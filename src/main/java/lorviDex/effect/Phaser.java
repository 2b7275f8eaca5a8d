/*
 * Phaser modulation effect: reset creates five parameters on program slots 220 to 224 and
 * registers each under a key. Depth and regen are plain linear values. Speed uses a log taper in
 * Hz. Waveform and stage count are choice parameters. The category method groups it with
 * Modulation.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class Phaser extends EffectBase {

	public Phaser(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		// Slots come from the program's shared table even though Phaser is not a delay, so
		// these indexes must not clash with other effects.
		ParameterFactory depthSlot = slots[221];
		depthSlot.taper = Tapers.LINEAR;
		Parameter<Float> fp = depthSlot.createParam("Depth", 0.0F, 99.0F, 1.0F, false, "", 0,
				0.0F);
		addParam("depth", fp);

		ParameterFactory regenSlot = slots[222];
		regenSlot.taper = Tapers.LINEAR;
		// Regen is signed, -99 to 99, unlike depth, which starts at zero.
		fp = regenSlot.createParam("Regen", -99.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
		addParam("regen", fp);

		// Speed's slot, 220, is the lowest of the five, yet it is created after depth and regen;
		// each parameter is found by its key, not by creation order.
		ParameterFactory speedSlot = slots[220];
		speedSlot.taper = Tapers.LOG;
		// The log taper suits the 0.05 Hz to 16 Hz span, which covers more than two decades.
		fp = speedSlot.createParam("Speed", 0.05F, 16.0F, 50.0F, true, " Hz", 2, 0.0F);
		addParam("speed", fp);

		ParameterFactory wavSlot = slots[223];
		wavSlot.taper = Tapers.LINEAR;
		// For waveforms, each Choice carries the same number twice, 0 to 3.
		Parameter<Integer> wav = wavSlot.createChoiceParam(new ChoiceParam("Waveform",
				new Choice[] { new Choice("Triangle", 0, 0),
						new Choice("Sine", 1, 1), new Choice("Step Tri", 2, 2),
						new Choice("Random", 3, 3), }));
		addParam("waveform", wav);

		ParameterFactory stageSlot = slots[224];
		stageSlot.taper = Tapers.LINEAR;
		// Here the middle Choice argument runs 0 to 2, while the last carries the stage count
		// itself: 4, 8 or 12.
		wav = stageSlot.createChoiceParam(new ChoiceParam("Stages", new Choice[] {
				new Choice("4", 0, 4), new Choice("8", 1, 8),
				new Choice("12", 2, 12), }));
		addParam("stages", wav);
	}

	@Override
	public final String getName3() {
		return "Phaser";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

}
