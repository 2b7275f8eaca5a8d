/*
 * A choice naming where a send taps its signal. fromIndex names codes 0, 3, 4, 5 and 6, and maps
 * every other code, such as 1 or 2, to "Pre EQ".
 */
package lorviDex.send2;

import lorviDex.choice.Choice;

public final class SendPosition extends Choice {

	public boolean selected = false;
	public final int position;

	/**
	 * The argument order differs from the super call, which receives (name, index, value).
	 */
	public SendPosition(String name, int value, int index) {
		super(name, index, value);
		position = value;
	}

	public static SendPosition fromIndex(int value, int index) {
		switch (value) {
			case 0: return new SendPosition("IN", value, index);
			case 3: return new SendPosition("Post EQ", value, index);
			case 4: return new SendPosition("Pre Fader", value, index);
			case 5: return new SendPosition("Post Fader", value, index);
			case 6: return new SendPosition("Group", value, index);
			default: return new SendPosition("Pre EQ", value, index);
		}
	}

	/** The same as {@link #fromIndex}. */
	public static SendPosition of(int value, int index) {
		return fromIndex(value, index);
	}

	public final boolean isGroup() {return position == 6;}
	/**
	 * Codes below 5 count as before the fader; "Group" (6) and "Post Fader" (5) do not.
	 */
	public final boolean isBeforeFader() {return position < 5;}

	public final SendPosition copy() {
		// The selected flag is not carried over; the copy starts unselected.
		return new SendPosition(label, value, index);
	}

}
