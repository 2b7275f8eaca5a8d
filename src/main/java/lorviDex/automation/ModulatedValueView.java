/*
 * Derives a MicSettings value from the first link in a channel strip's config. The link's index
 * parameter selects a group in the app's grouped entry list, and its type parameter is added as an
 * offset into that group. A copy of the matching entry is returned, and an unknown group or an
 * index past the end yields a default MicSettings. The view listens to both parameters only while
 * it has listeners of its own.
 */
package lorviDex.automation;

import lorviDex.mixer9.DanteMixerApp;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.options.LinkBase;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;

import java.util.List;

public final class ModulatedValueView extends LazyValue {

	private final Parameter<Integer> offsetParam;
	private final Parameter<Integer> indexParam;
	private final DataSource<?> sequence;

	public ModulatedValueView(ChannelStrip strip, DanteMixerApp app) {
		sequence = app;
		LinkBase[] links = strip.config.links();
		if (links.length > 0) {
			LinkBase link = links[0];
			offsetParam = link.typeParam();
			indexParam = link.indexParam();
		} else {
			offsetParam = null;
			indexParam = null;
		}
	}

	@Override public final MicSettings createValue() {
		// Both parameters are assigned together, so a null index means the strip had no links.
		if (indexParam == null) {
			return new MicSettings();
		}

		int remoteGroupIndex = indexParam.getValue();
		int currentItem = 0;
		// currentItem adds up each earlier pair's second value to give the group's start in
		// entries; groups (5,3),(7,2) with index 7 start at 3, and offset 1 reads entry 4.
		for (IntPair pair : sequence.groups) {
			if (pair.first == remoteGroupIndex) {
				List list = sequence.entries;
				int index = currentItem + offsetParam.getValue();
				if (index >= list.size()) {
					return new MicSettings();
				}
				MicSettings m = (MicSettings) list.get(index);
				return new MicSettings(m.gain, m.phantom);
			}
			currentItem += pair.second;
		}
		return new MicSettings();
	}

	@Override public final void onFirstListener() {
		if (indexParam == null) {
			return;
		}
		indexParam.addListener(this);
		offsetParam.addListener(this);
	}

	@Override public final void onNoListeners() {
		if (indexParam == null) {
			return;
		}
		indexParam.removeListener(this);
		offsetParam.removeListener(this);
	}
}
