package lorviDex.hc;

import lorviDex.aho.BaseParam;
import lorviDex.channels3.Channel;
import lorviDex.qumixer.MixerChannel;
import java.util.HashMap;

/**
 * Text ids laid out over the channels of a range; each channel takes {@code offset} times its
 * {@code rangeWidth} plus its own position.
 */

public abstract class CountedTextIds extends BaseParam implements TextIds {
	/**
	 * Not final, because ColumnTextIds and ParityTextIds reassign it after the superclass
	 * constructor has run.
	 */
	public int offset;
	protected final MixerChannel source;
	protected final MixerChannel mixer;
	protected final Channel range;

	public CountedTextIds(final MixerChannel src, final Channel ch, final int ofs) {
		source = src;
		mixer = src;
		range = ch;
		offset = ofs;
	}

	/**
	 * Position of the given channel number within the layout, shifted by the base found in {@code indexes}
	 * for the covering channel's id (or the {@code null} entry), or -1 if no channel covers it.
	 */
	public final int findPosition(final int rangeId, final HashMap<Object, Integer> indexes) {
		// Example: a first channel of effective width 4 that does not cover, then a stereo channel
		// starting at 10, with offset 1, width 20 and rangeId 12: 4 + 20 + 2*2 = 28, plus the
		// base.
		int v = 0;
		for (final Channel src : source.getLayout().stripsFor(range)) {
			if (src.covers(rangeId)) {
				// Only the covering channel adds offset times its width.
				v += offset * rangeWidth(src);
				v += (rangeId - src.start) * (src.stereo ? 2 : 1);

				// A base keyed by the channel id wins over the null entry; with neither present,
				// no base is added.
				Integer base = indexes.get(src.id);
				if (base == null) {
					base = indexes.get(null);
				}
				if (base != null) {
					v += base;
				}
				return v;
			}
			v += src.getEffectiveWidth();
		}
		return -1;
	}

	protected final int getTotalSize() {
		return source.inputCount();
	}

	public int rangeWidth(final Channel ch) {
		return source.sendCount();
	}
}
