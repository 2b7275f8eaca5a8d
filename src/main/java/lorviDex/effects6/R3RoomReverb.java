package lorviDex.effects6;

/**
 * Same parameter set as R3ReverbBase; only the reported name differs.
 */
public final class R3RoomReverb extends R3ReverbBase {

	public R3RoomReverb(EffectSet owner) {
		super(owner);
	}

	@Override public final String getName3() {return "R3Room";}
}
