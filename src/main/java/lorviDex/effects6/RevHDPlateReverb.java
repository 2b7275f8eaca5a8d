/*
 * Reuses the RevHD layout, then registers roomSize again on slot 1 as Plate Type with three
 * choices.
 */
package lorviDex.effects6;

public final class RevHDPlateReverb extends RevHDReverb {

	public RevHDPlateReverb(EffectSet owner) {
		super(owner);
	}

	@Override public final void reset() {
		super.reset();
		addParam("roomSize", owner.bankParams[1].createIntParam("Plate Type", 0, 2,
				0, 2, false, "", 0, 0));
	}

	@Override public final String getName3() {return "RevHDPlate";}
}
