/*
 * Gives each index a label id and a count id, with the count ids starting past all of the mixer
 * channel's inputs; item, icon, row and column ids are -1 and all four texts are null.
 */
package lorviDex.hc;

import lorviDex.aho.BaseParam;
import lorviDex.qumixer.MixerChannel;

public class IndexedTextIds extends BaseParam implements TextIds {
	protected final int index;
	protected final MixerChannel source;
	protected final MixerChannel mixer;

	public IndexedTextIds(final MixerChannel src, final int idx) {
		index = idx;
		source = src;
		mixer = src;
	}

	@Override
	public final int getItemId(int row) {
		return -1;
	}

	@Override
	public int getCountId() {
		// With 8 inputs and index 2, the label is 0x1002 and the count 0x100A, so counts begin
		// right after the label range.
		return 0x1000 + source.inputCount() + index;
	}

	@Override
	public int getLabelId() {
		return 0x1000 + index;
	}

	@Override
	public final int getIconId() {
		return -1;
	}

	@Override
	public int getRowId(final int row) {
		return -1;
	}

	@Override
	public final int getColumnId(final int index) {
		return -1;
	}

	@Override
	public final String getFirstText(final int index) {
		return null;
	}

	@Override
	public final String getSecondText(final int index) {
		return null;
	}

	@Override
	public final String getThirdText(final int index) {
		return null;
	}

	@Override
	public final String getFourthText(final int index) {
		return null;
	}

}
