/*
 * Keeps R3ReverbBase's parameter layout and changes only its reported name.
 */
package lorviDex.effects6;

public final class R3PlateReverb extends R3ReverbBase {

	public R3PlateReverb(EffectSet owner) {
		super(owner);
	}

	@Override public final String getName3() {return "R3Plate";}
}
