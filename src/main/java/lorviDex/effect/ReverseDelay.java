/*
 * Reverse delay that reuses TapeDelay's setup through initParams with base slot 200, changing only
 * the base slot and the name.
 */
package lorviDex.effect;

public final class ReverseDelay extends TapeDelay {

	public ReverseDelay(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		initParams(200);
	}

	@Override
	public final String getName3() {
		return "Reverse Delay";
	}
}
