/*
 * Adds two column ids and four text lookups to BaseTextIds. Each lookup maps null to a default
 * base and the bus type's group to a second base; findPosition takes the group base only for a
 * covering strip whose id equals that group, and otherwise the default, before textOf turns the
 * position into text.
 */
package lorviDex.hc;

import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import java.util.HashMap;

public class ColumnTextIds extends BaseTextIds {

	public ColumnTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		super(src, ch);
		// The two-argument super leaves offset at 0, so the given offset is only set here, after
		// construction.
		offset = ofs;
	}

	@Override
	public int getColumnId(final int index) {
		// Index 0 gets the first column base; every other index shares the second.
		if (index == 0) {
			return 0x12BC + offset;
		}
		return 0x12D0 + offset;
	}

	@Override
	public String getFirstText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X12F8);
		indexes.put(source.busType.group, 0X1938);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public String getFourthText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1488);
		indexes.put(source.busType.group, 0X1AC8);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public String getSecondText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X1618);
		indexes.put(source.busType.group, 0X1C58);
		return textOf(findPosition(index, indexes));
	}

	@Override
	public String getThirdText(final int index) {
		final HashMap<Object, Integer> indexes = new HashMap<Object, Integer>();
		indexes.put(null, 0X17A8);
		indexes.put(source.busType.group, 0X1DE8);
		return textOf(findPosition(index, indexes));
	}

}
