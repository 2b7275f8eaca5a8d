package lorviDex.model2;

import lorviDex.convert.Context;
import lorviDex.presets3.PresetSource;
import lorviDex.observable.Observables;
import lorviDex.presets3.Preset;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.io.IOException;
import java.util.Objects;

/**
 * Turns a mode selection into moving a channel-1 preset of the matching bank onto this strip, then
 * resets the selection.
 */
public final class ModelWriter implements ParameterListener {
	private final lorviDex.control.Control model;
	private final Parameter<Integer> indexParam;
	private final PresetSource slots;
	private final ChannelStrip target;

	public ModelWriter(ChannelStrip strip, PresetSource m) {
		target = strip;
		slots = m;

		// Keep the original model parameter; its changes go to the replacement
		model = strip.dynamics;
		indexParam = model.mode;
		// The lambda reads model.mode when it runs, so after line 442 it reaches the replacement,
		// always with null data.
		indexParam.addListener((index, value) -> model.mode.setValue(index, null));

		// Replace the model parameter with a local copy that this writer listens to
		model.mode = Observables.of(model.mode.getValue(), model.mode.getContext());
		model.mode.addListener(this);
	}

	@Override
	public final void dataChanged(Object key, Object data) {
		int bank;
		Integer index = (Integer) key;
		// Null data only syncs the value back. indexParam is set only when it differs, which stops
		// the two parameters echoing each other.
		if (data == null) {
			if (!Objects.equals(index, indexParam.getValue())) indexParam.setValue(index, null);
			return;
		}
		// Map the selected value to a preset bank
		Context type = indexParam.getContext();
		bank = (int) type.toValue(type.fromValue(index));

		try {
			int channelIndex = target.target.index;
			// Apply the first channel preset of that bank to this channel
			for (Object item : slots.getPresetIterable()) {
				Preset preset = (Preset) item;
				// Only channel-1 presets of this bank qualify and only the first match moves. With
				// no match the channel is unchanged.
				if (preset.getChannel() != 1 || preset.getBank() != bank) continue;
				slots.movePreset(preset, channelIndex);
				break;
			}
		} catch (IOException e) {
			// The move failed: report it and put the selection back to the last applied value
			e.printStackTrace();
			model.mode.setValue(indexParam.getValue(), null);
			return;
		}

		// Reset so the same value can be chosen again
		indexParam.setValue(index, null);
	}
}
