/*
 * An FX preset list that silently drops presets in banks 15 and 16 and passes every other preset
 * to the inherited list.
 */
package lorviDex.presets;

import lorviDex.presets3.Preset;
import lorviDex.channel6.DataSource;
import lorviDex.surface.CustomSurface;

@CustomSurface(name = "fxPresets")
public class FxPresets extends lorviDex.presets3.FxPresets {
	public FxPresets(DataSource<?> context) {
		super(context);
	}

	@Override
	public final void addPreset(Preset preset) {
		switch(preset.getBank()) {
		case 15:
		case 16:
			return;
		}
		super.addPreset(preset);
	}
}
