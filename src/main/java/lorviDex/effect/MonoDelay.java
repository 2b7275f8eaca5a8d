/*
 * Mono delay effect: reset runs DelayBase's initParams with base slot 157, then adds five
 * parameters on slots 160 to 164 and registers each by key. Lo-cut and hi-cut use a log taper over
 * 20 Hz to 20 kHz. Ducker level, ducker threshold and pan use a linear taper.
 */
package lorviDex.effect;

import lorviDex.freq.FreqRange;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class MonoDelay extends DelayBase {

	public MonoDelay(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		super.initParams(157);

		// The added slots begin three past the base, matching the offset used by the other delays.
		ParameterFactory lcSlot = slots[160];
		lcSlot.taper = Tapers.LOG;
		Parameter<Float> fp = lcSlot.createScaledParam(new FreqRange("Lo-Cut", 20.0F, 20000.0F));
		addParam("lc", fp);

		ParameterFactory hiSlot = slots[161];
		hiSlot.taper = Tapers.LOG;
		fp = hiSlot.createScaledParam(new FreqRange("Hi-Cut", 20.0F, 20000.0F));
		addParam("hi", fp);

		ParameterFactory dlSlot = slots[162];
		dlSlot.taper = Tapers.LINEAR;
		// Ducker level runs from -18 dB to 0 dB in half-dB steps. The threshold below spans a
		// wider range, -70 dB to 0 dB, in whole steps.
		fp = dlSlot.createParam("Ducker level", -18.0F, 0.0F, 0.5F, false, " dB", 1, 1.0F);
		addParam("duckerLevel", fp);

		ParameterFactory dthSlot = slots[163];
		dthSlot.taper = Tapers.LINEAR;
		fp = dthSlot.createParam("Ducker thr", -70.0F, 0.0F, 1.0F, false, " dB", 0, 1.0F);
		addParam("duckerThr", fp);

		ParameterFactory pfSlot = slots[164];
		pfSlot.taper = Tapers.LINEAR;
		// Pan is symmetric from -99 to 99, so zero sits at the middle of its range.
		fp = pfSlot.createParam("Pan", -99.0F, 99.0F, 1.0F, false, "", 0, 0.5F);
		addParam("pan", fp);
	}

	@Override
	public final String getName3() {
		return "Mono Delay";
	}

}
