/*
 * Preset manager for the "presets" surface with a fixed count of 10. After any clear it lists a
 * "Convert Quick-Channel" entry marked with -1. Offline it shows one test preset and applies
 * presets by setting the slot's "qc" control. Online, the convert entry is sent as packet 114 and
 * other presets go to the inherited send.
 */
package lorviDex.presets;

import lorviDex.choice.ChoiceOption;
import lorviDex.messages.MessageFactory;
import lorviDex.records.RecordEnvelope;
import lorviDex.packets.PresetPacket;
import lorviDex.params.ParamTarget;
import lorviDex.presets3.Preset;
import lorviDex.presets3.PresetManager;
import lorviDex.state.RouteState;
import lorviDex.channel6.DataSource;
import lorviDex.protocol.StateEvent;
import lorviDex.surface.CustomSurface;

@CustomSurface(name = "presets")
public class PresetsDevice extends PresetManager {
	private static final byte noChannel = -1;

	public PresetsDevice(DataSource<?> context) {
		super(context);
		// Clearing first adds the convert entry, so offline the list holds it and then the
		// channel-13 test preset.
		if (context.isOffline()) {
			clearPresets();
			addPreset(new PresetData(0, false, (byte) 13, (byte) 0, "Quick Channel test"));
		}
	}

	@Override
	public final void clearPresets() {
		super.clearPresets();
		// -1 marks this entry in place of real channel numbers, and sendPresetToSlot recognises it
		// through getIndex.
		addPreset(new PresetData(noChannel, false, noChannel, noChannel, "Convert Quick-Channel"));
	}

	@Override
	public final void addPreset(Preset preset) {
		// Skip an unflagged channel-13 preset when one with the same name is already listed
		if (preset.getChannel() == 13 && !preset.isEnabled()) {
			boolean retain = false;
			for (Preset q : presetList) {
				if (q.getChannel() == preset.getChannel() && q.getName().equals(preset.getName())) {
					retain = true;
					break;
				}
			}
			if (retain) return;
		}
		// Add all other presets
		super.addPreset(preset);
	}

	@Override
	public final void sendPresetToSlot(Preset preset, byte slot) {
		if (context.isOffline()) {
			ParamTarget paramTarget = (ParamTarget) context.slot(slot).controls.find("qc");
			if (paramTarget != null) {
				// The convert entry writes 0 and any other preset writes 7. If the slot has no
				// "qc" control, nothing happens.
				int presetValue = preset.getIndex() == noChannel ? 0 : 7;
				paramTarget.apply(presetValue, 0);
			}
		} else {
			// The convert entry builds a field-3 envelope wrapping packet 114 aimed at this slot,
			// dispatches it and returns without the inherited send.
			if (preset.getIndex() == noChannel) {
				RouteState routeState = (RouteState) context.getStateSource().getState();
				MessageFactory factory = routeState.factory;
				RecordEnvelope c = (RecordEnvelope) factory.createField(3);
				PresetPacket event = (PresetPacket) factory.registry.get(114);
				event.slot = slot;
				c.record = event;
				routeState.dispatch((StateEvent) c);
				return;
			}
			super.sendPresetToSlot(preset, slot);
		}
	}

	@Override
	public final int getPresetCount() {
		return 10;
	}

	@Override
	public final ChoiceOption<String>[] createSelectors() {
		// The last option shows type 7's name but carries 8, which getPresetName maps back to 7.
		// "Convert" carries -1.
		return new ChoiceOption[] {
			ChoiceOption.of(getPresetName(1, 0), 1),
			ChoiceOption.of(getPresetName(13, 0), 13),
			ChoiceOption.of("Convert", (int) noChannel),
			ChoiceOption.of(getPresetName(4, 0), 4),
			ChoiceOption.of(getPresetName(5, 0), 5),
			ChoiceOption.of(getPresetName(6, 0), 6),
			ChoiceOption.of(getPresetName(7, 0), 8)
		};
	}

	@Override
	public final String getPresetName(int presetType, int sourceSlot) {
		// Type 8 uses the name of type 7
		if (presetType == 8) return super.getPresetName(7, sourceSlot);
		return super.getPresetName(presetType, sourceSlot);
	}
}
