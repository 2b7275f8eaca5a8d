/*
 * A metered source selector covering inputs, stereo inputs, auxes and FX sends, with choices named
 * after the channel strips and valued by sourceId. Changes to a reset parameter at address 12044
 * feed the local selector. Each selector change with non-null data is packed and written to the
 * int parameter at 12048.
 */
package lorviDex.routing7;

import lorviDex.channels3.Channel;
import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.config.ParamSource;
import lorviDex.observable.Observables;
import lorviDex.parameter.IntParameter;
import lorviDex.control.ControlRegistry;
import lorviDex.routing6.EffectProcessor;
import lorviDex.selection.MeteredSelector;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SourceRouter extends MeteredSelector implements Convertible {
	private final Parameter<Integer> intSink;
	private final DataSource<?> source;
	private final Channel[] channels;

	public SourceRouter(EffectProcessor owner, ParamSource mapper) {
		source = owner;
		channels = new Channel[] {owner.layout.inputs, owner.layout.stereoInputs, owner.layout.auxes, owner.layout.fxSends};
		float[] levels = new float[62];
		meters = Observables.of(levels);
		// Meters start at -100
		Arrays.fill(levels, -100.0F);
		Observables selector = Observables.create(null, null, 0, null, this);
		ControlRegistry registry = owner.getRegistry();
		Parameter<Integer> resetSlot = new IntParameter(registry, mapper.address(12044, 0), 0, 1);
		registry.register(resetSlot);
		intSink = owner.paramTable.intParam(mapper.indexedAddress(12048, 0, 0), 0);
		// Forwards the reset slot's value and data into the selector unchanged.
		resetSlot.addListener((ParameterListener<Integer>) (index, value) -> selector.setValue((Object) index, value));
		selector.addListener((ParameterListener<Integer>) (index, value) -> {
			// Null data stops the write. Index 3 is written as (3 << 8) | 1 = 769.
			if (value == null) return;
			// Selected index in the high byte, 1 in the low byte
			intSink.setValue(index << 8 | 1, value);
		});
		setSelector(selector);
	}

	@Override
	public final void onChannelChanged(int index, DataSource<?> provider) {
		for (Channel channel : channels) {
			// The first range covering the index wins. Selection then takes that strip's sourceId
			// with this router as data, and an index outside every range changes nothing.
			if (channel.covers(index)) {
				selection.setValue(provider.channelNames[index].info.sourceId, this);
				return;
			}
		}
	}

	@Override
	public final Context getConverter() {
		List<Choice> options = new ArrayList<>();
		int id = 0;
		for (Channel range : channels) {
			for (int ch = 0; ch < range.width; ch++) {
				ChannelStrip strip = source.channelNames[range.start + ch];
				// Choice ids run on across ranges in order, while each value is the strip's
				// sourceId. If inputs has width 2, the first stereo input gets id 2.
				options.add(new Choice(strip.toString(), id++, strip.info.sourceId));
			}
		}
		return new ChoiceParam("Source", options.toArray(new Choice[0]));
	}
}
