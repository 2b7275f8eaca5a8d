package lorviDex.presets;

import lorviDex.presets3.Preset;
import lorviDex.routing6.EffectProcessor;
import lorviDex.surface.CustomSurface;

@CustomSurface(name = "fxPresets")
public class FxPresets extends lorviDex.presets3.FxPresets {
	public FxPresets(EffectProcessor context) {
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
