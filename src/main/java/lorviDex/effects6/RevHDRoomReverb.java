/*
 * Keeps RevHDReverb's parameter layout and changes only its reported name.
 */
package lorviDex.effects6;

public final class RevHDRoomReverb extends RevHDReverb {

	public RevHDRoomReverb(EffectSet owner) {
		super(owner);
	}

	@Override public final String getName3() {return "RevHDRoom";}
}
