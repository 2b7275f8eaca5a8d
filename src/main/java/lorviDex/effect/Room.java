/*
 * Room reverb: reset builds nine parameters on slots 117 to 125. For each one it sets a taper on
 * the slot, creates either a plain or a frequency-scaled parameter, and registers it under a short
 * key. Mid RT and the two high-cut filters use log tapers; the rest are linear. The category
 * method files it under Reverb.
 */
package lorviDex.effect;

import lorviDex.freq.FreqRange;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class Room extends EffectBase {

	public Room(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		// Room uses nine consecutive slots, 117 to 125, from the program's shared table.
		ParameterFactory dSlot = slots[117];
		dSlot.taper = Tapers.LINEAR;
		Parameter<Float> fp = dSlot.createParam("Pre Dly", 0.0F, 100.0F, 1.0F, false, " ms",
				0, 0.0F);
		addParam("pDly", fp);

		dSlot = slots[118];
		dSlot.taper = Tapers.LOG;
		// Mid RT runs from 73 ms to 2090 ms on a log taper, with 100 passed as the step.
		fp = dSlot.createParam("Mid RT", 73.0F, 2090.0F, 100.0F, true, " ms", 0, 0.0F);
		addParam("midRt", fp);

		// Shape starts at 1, not 0, and runs up to 64.
		dSlot = slots[120];
		dSlot.taper = Tapers.LINEAR;
		fp = dSlot.createParam("Shape", 1.0F, 64.0F, 1.0F, false, "", 0, 0.0F);
		addParam("shape", fp);

		dSlot = slots[121];
		dSlot.taper = Tapers.LINEAR;
		fp = dSlot.createParam("Spread", 1.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
		addParam("spread", fp);

		dSlot = slots[122];
		dSlot.taper = Tapers.LOG;
		// The two cut filters here start at 1 kHz, not at the 20 Hz floor the delays use.
		fp = dSlot.createScaledParam(new FreqRange("RT HC", 1000.0F, 20000.0F));
		addParam("rtHc", fp);

		dSlot = slots[123];
		dSlot.taper = Tapers.LOG;
		fp = dSlot.createScaledParam(new FreqRange("High Cut", 1000.0F, 20000.0F));
		addParam("hi", fp);

		// Diff fills slot 119, between Mid RT and Shape, even though it is created after the
		// filters.
		dSlot = slots[119];
		dSlot.taper = Tapers.LINEAR;
		fp = dSlot.createParam("Diff", 1.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
		addParam("diff", fp);

		dSlot = slots[124];
		dSlot.taper = Tapers.LINEAR;
		// Early-reflection time runs from 1 ms to 150 ms.
		fp = dSlot.createParam("ER Time", 1.0F, 150.0F, 1.0F, false, " ms", 0, 0.0F);
		addParam("erTime", fp);

		dSlot = slots[125];
		dSlot.taper = Tapers.LINEAR;
		fp = dSlot.createParam("ER Level", 0.0F, 99.0F, 1.0F, false, "", 0, 0.0F);
		addParam("erLevel", fp);
	}

	@Override
	public final String getName3() {
		return "Room";
	}

	@Override
	public final String getCategory() {
		return "Reverb";
	}

}
