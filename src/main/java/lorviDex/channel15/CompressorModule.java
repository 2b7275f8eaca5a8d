/*
 * Serves as the mode holder for a strip's compressor. It keeps the mode parameter that
 * CompressorBuilder binds, and it offers a one-choice "Mode" converter. On each data change it
 * reinstalls its compressor as the host strip's dynamics.
 */
package lorviDex.channel15;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.control.Compressor;
import lorviDex.menu.ModelNode;
import lorviDex.modules.Module;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

/**
 * Mode holder for the compressor: modeNames has one entry, so the only mode is "COMP".
 */
public final class CompressorModule extends ModelNode implements ParameterListener, Module, Convertible {
	static final String[] modeNames = {
			"COMP",
	};
	Parameter<Integer> modeParameter;
	Compressor compressorNode;
	private final ChannelStrip host;

	public CompressorModule(ChannelStrip host) {
		this.host = host;
	}

	@Override
	public final void bindParameter(Parameter<Integer> binding) {
		// The field is stored before the Module default runs.
		this.modeParameter = binding;
		Module.super.bindParameter(binding);
	}

	@Override
	public final Parameter<Integer> getModeParameter() {
		return this.modeParameter;
	}

	@Override
	public final Context getConverter() {
		// Builds a new ChoiceParam on every call, with one choice, "Comp", at value 0.
		return new ChoiceParam("Mode", new Choice[]{
				new Choice("Comp", 0, 0)
		});
	}

	@Override
	public final void dataChanged(Object sender, Object param) {
		Integer mode = (Integer) sender;
		// Whatever the mode is, the host's dynamics are reset to compressorNode, which the builder
		// must assign before any change arrives.
		this.host.setDynamics(this.compressorNode);
	}
}
