/*
 * Fills SlotIdBase's three abstract ids with three consecutive constants; class and methods are
 * final.
 */
package lorviDex.ha;

public final class FinalSlotIds extends SlotIdBase {
	@Override
	public final int getPrimaryId() {
		return 0x1001;
	}

	@Override
	public final int getSecondaryId() {
		return 0x1002;
	}

	@Override
	public final int getTertiaryId() {
		return 0x1003;
	}
}
