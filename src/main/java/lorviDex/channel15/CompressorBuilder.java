/*
 * Builds a compressor and the CompressorModule that holds it. Each parameter is created under the
 * strip's "/Comp" mixing path, registered, and attached to the Compressor. A side-chain source
 * list is added only when the target supports feature 15. A type choice is bound to the module,
 * which listens for changes to it. Finally the compressor is installed as the strip's dynamics.
 */
package lorviDex.channel15;

import lorviDex.attributes.ChoiceValue;
import lorviDex.band.Bypass;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.control.Compressor;
import lorviDex.dynamics2.ControlBase;
import lorviDex.modules.Module;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.tracks2.TrackPipeline;
import lorviDex.bus.Bus;

public final class CompressorBuilder extends ControlBase<Module, TrackPipeline> {
	public CompressorBuilder(TrackPipeline ctx) {
		super(ctx);
	}

	public final CompressorModule buildCompressor() {
		// The module keeps a reference to the compressor, so dataChanged can reinstall that same
		// object later.
		var node = new CompressorModule(this.pipeline.strip);
		var power = new Compressor();
		node.compressorNode = power;
		// The compressor gets a new Bus of its own.
		power.bus = new Bus();
		Parameter<Boolean> enabled = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/On", false);
		power.setEnabled(enabled);
		this.registry.register(enabled);

		var inputGain = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Compressor/Threshold", 0f,
				this.constants.compThreshold);
		power.setThreshold(inputGain);
		this.registry.register(inputGain);

		Parameter<String> knee = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Compressor/Knee", "SOFT-2");
		this.registry.register(knee);
		// The three knee names form the choice list, and the default "SOFT-2" is the second entry,
		// at index 1.
		power.setKnee(new ChoiceValue(
				new ChoiceBinding(knee, new String[]{"HARD", "SOFT-2", "SOFT-5"},
						() -> this.constants.knee)));

		var attack = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Compressor/Attack", 0f,
				this.constants.compAttack);
		power.setAttack(attack);
		this.registry.register(attack);

		var ratio = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Compressor/Ratio", 0f,
				this.constants.compRatio);
		power.setRatio(ratio);
		this.registry.register(ratio);

		var release = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Compressor/Release", 0f,
				this.constants.compRelease);
		power.setRelease(release);
		this.registry.register(release);

		var gain = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Compressor/Gain", 0f,
				this.constants.compGain);
		power.setGain(gain);
		this.registry.register(gain);

		if (this.pipeline.registry.supports(this.pipeline.target, 15)) {
			// The side-chain list holds a Bypass entry followed by a two-way pre-EQ/post-EQ choice
			// whose value supplier returns null.
			var options = new SideChainSourceOptions(this.constants.band);
			options.add(new Bypass());
			Parameter<String> tapSelect = this.parameters.create(
					this.pipeline.factory.getMixingPath(0) + "/Comp/KeyIn/SourceSelect",
					"SELF PRE EQ");
			this.registry.register(tapSelect);
			options.add(new ChoiceBinding(tapSelect,
					new String[]{"SELF PRE EQ", "SELF POST EQ"}, () -> null));

			power.setSidechain(options);
		}

		Parameter<String> type = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Comp/Bank/Type", "COMP");
		this.registry.register(type);
		// CompressorModule.modeNames has the single entry "COMP", so "COMP" is the only choice
		// this type parameter offers.
		var typeP = new ChoiceBinding(type, CompressorModule.modeNames, node);
		node.bindParameter(typeP);
		// Registering the module as a listener routes each change of type through its dataChanged
		// method.
		typeP.addListener((ParameterListener) node);

		// Installs the compressor on the strip right away, which is the same result dataChanged
		// produces.
		this.pipeline.strip.setDynamics(power);
		return node;
	}
}
