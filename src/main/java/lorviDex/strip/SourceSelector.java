package lorviDex.strip;

import lorviDex.param.Parameter;
import lorviDex.band.Bone;
import lorviDex.band.BandController;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.clip.Clip;
import lorviDex.math.Floats;
import lorviDex.source.SourceItem;

/**
 * Offers the sources of a data source for selection.
 *
 */
public final class SourceSelector extends Clip {
	private final DataSource<?> source;

	/**
	 * The constructor.
	 *
	 * @param parent The owning filter host.
	 * @param source The data source whose values are offered.
	 */
	public SourceSelector(BandController parent, DataSource<?> source) {
		super(parent);
		this.source = source;
	}

	/**
	 * This selector has no mode parameter, so callers must handle null.
	 */
	@Override
	public final Parameter<Integer> getModeParameter() {
		return null;
	}

	@Override
	public final ChoiceOption<SourceItem>[] getSourceOptions() {
		// Slot 0 is always "None", and source i is stored at i + 1. values must return no more
		// than total items, or the loop overruns the array.
		var options = new ChoiceOption[1 + source.mixer.input.width];
		var c = source.getStrips(source.mixer.input);
		options[0] = ChoiceOption.of(new SourceItem.Label("None"), 0);
		for (int i = 0; i < c.size(); i++) {
			options[i + 1] = ChoiceOption.of(new SourceItem.Strip(c.get(i)), i + 1);
		}
		return options;
	}

	@Override
	public final int getFilterType(Bone block, int param) {
		// The frequency must hold a Float. A value near 0 gives 0x10 (off) and any other value
		// gives 0x0f; the param argument is not used.
		var val = block.getFrequency().getValue().floatValue();
		if(Floats.approximatelyEqual(val, 0.0f)) return 0x10;
		return 0x0f;
	}
}
