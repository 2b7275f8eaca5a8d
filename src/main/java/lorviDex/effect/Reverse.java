/*
 * Reverse reverb that reuses GatedReverb's parameter setup through initParams with base slot 139.
 */
package lorviDex.effect;

public final class Reverse extends GatedReverb {

	public Reverse(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		initParams(139);
	}

	@Override
	public final String getName3() {
		return "Reverse";
	}
}
