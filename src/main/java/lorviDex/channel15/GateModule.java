/*
 * Holds a strip's gate and ducker along with the mode parameter bound by GateBuilder. On each data
 * change it installs one of the two Gate objects as the host strip's gate, according to the mode
 * value.
 */
package lorviDex.channel15;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.dynamics2.Gate;
import lorviDex.menu.ModelNode;
import lorviDex.modules.Module;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.strips.ChannelStrip;

public final class GateModule extends ModelNode implements ParameterListener, Module, Convertible {
	/**
	 * The index order matters: dataChanged maps 0 to gateNode and every other value to duckerNode.
	 */
	static final String[] modeNames = {
			"GATE", "DUCKING",
	};
	Parameter<Integer> modeParameter;
	Gate gateNode;
	Gate duckerNode;
	private final ChannelStrip host;

	public GateModule(ChannelStrip host) {
		this.host = host;
	}

	@Override
	public final Parameter<Integer> getModeParameter() {
		return this.modeParameter;
	}
	@Override
	public final void bindParameter(Parameter<Integer> binding) {
		Module.super.bindParameter(binding);
		// The field is assigned only after the Module default has run.
		this.modeParameter = binding;
	}

	@Override
	public final Context getConverter() {
		// The converter's values, 0 for "Gate" and 1 for "Ducker", line up with the modeNames
		// indexes.
		return new ChoiceParam("Mode", new Choice[]{
				new Choice("Gate", 0, 0), new Choice("Ducker", 1, 1)
		});
	}

	@Override
	public final void dataChanged(Object sender, Object param) {
		Integer mode = (Integer) sender;
		// For example, mode 1 (DUCKING) installs duckerNode, and mode 0 installs gateNode again.
		if (mode == 0) {
			this.host.setGate(this.gateNode);
		} else {
			this.host.setGate(this.duckerNode);
		}
	}
}
