/*
 * Rotary speaker effect: reset builds eight parameters on program slots 231 to 238 and registers
 * each by key. The first is a Slow/Fast speed choice. Then come spread and drive, min and max
 * values for the rotor and the horn, and doppler. It reports Modulation as its category.
 */
package lorviDex.effect;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class Rotary extends EffectBase {

	public Rotary(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		// Rotary uses slots 231 to 238 of the program's shared table.
		ParameterFactory rSlot = slots[231];
		rSlot.taper = Tapers.LINEAR;
		// Speed is a two-way choice, and its values match the indexes: Slow is 0 and Fast is 1.
		Parameter<Integer> sp = rSlot.createChoiceParam(new ChoiceParam("Speed", new Choice[] {
				new Choice("Slow", 0, 0), new Choice("Fast", 1, 1), }));
		addParam("speed", sp);

		rSlot = slots[232];
		rSlot.taper = Tapers.LINEAR;
		Parameter<Float> fp = rSlot.createParam("Spread", 0.0F, 99.0F, 1.0F, false, "", 0,
				0.0F);
		// Spread, drive and doppler share the same linear range, 0 to 99, in whole steps.
		addParam("spread", fp);

		rSlot = slots[233];
		rSlot.taper = Tapers.LINEAR;
		fp = rSlot.createParam("Drive", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
		addParam("drive", fp);

		rSlot = slots[234];
		rSlot.taper = Tapers.LOG;
		// All four rotor and horn settings share one range, 0 to 8 in 0.1 steps on a log taper.
		// The 2 passed matches the other fractional parameters.
		fp = rSlot.createParam("Rotor Min", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
		addParam("rotorMin", fp);

		rSlot = slots[235];
		rSlot.taper = Tapers.LOG;
		fp = rSlot.createParam("Rotor Max", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
		addParam("rotorMax", fp);

		rSlot = slots[236];
		rSlot.taper = Tapers.LOG;
		fp = rSlot.createParam("Horn Min", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
		addParam("hornMin", fp);

		rSlot = slots[237];
		rSlot.taper = Tapers.LOG;
		fp = rSlot.createParam("Horn Max", 0.0F, 8.0F, 0.1F, false, "", 2, 0.0F);
		addParam("hornMax", fp);

		rSlot = slots[238];
		rSlot.taper = Tapers.LINEAR;
		fp = rSlot.createParam("Doppler", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
		addParam("doppler", fp);
	}

	@Override
	public final String getName3() {
		return "Rotary";
	}

	@Override
	public final String getCategory() {
		return "Modulation";
	}

}
