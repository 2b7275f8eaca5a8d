/*
 * Mod delay effect: reset first runs DelayBase's initParams with base slot 187, then adds three
 * parameters of its own (lo-cut, hi-cut and mod depth) on slots 190 to 192, each registered under
 * a short key.
 */
package lorviDex.effect;

import lorviDex.freq.FreqRange;
import lorviDex.param.Parameter;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public final class ModDelay extends DelayBase {

	public ModDelay(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		super.initParams(187);

		// The extra parameters start three slots past the base, so 188 and 189 are left to
		// whatever initParams sets up.
		ParameterFactory lcSlot = slots[190];
		lcSlot.taper = Tapers.LOG;
		// Lo-cut and hi-cut both span 20 Hz to 20 kHz on a log taper.
		Parameter<Float> fp = lcSlot.createScaledParam(new FreqRange("Lo-Cut", 20.0F, 20000.0F));
		addParam("lc", fp);

		ParameterFactory hiSlot = slots[191];
		hiSlot.taper = Tapers.LOG;
		fp = hiSlot.createScaledParam(new FreqRange("Hi-Cut", 20.0F, 20000.0F));
		addParam("hi", fp);

		ParameterFactory mdSlot = slots[192];
		mdSlot.taper = Tapers.LINEAR;
		fp = mdSlot.createParam("Mod Depth", 0.0F, 99.0F, 1.0F, false, "", 0, 0.5F);
		addParam("modDepth", fp);
	}

	@Override
	public final String getName3() {
		return "Mod Delay";
	}

}
