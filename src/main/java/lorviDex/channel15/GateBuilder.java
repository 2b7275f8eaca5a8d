/*
 * Builds a gate and a ducker from the strip's mixing path, each with its own threshold, range,
 * attack, hold and decay parameters, which are registered and attached to a Gate. buildGate adds a
 * side-chain source list when the target supports feature 15. buildDucker calls buildGate first,
 * gives the ducker the strip's send routing as its bus and the gate's side chain, and binds a
 * GATE/DUCKING type choice to the GateModule. The strip starts out with the gate installed.
 */
package lorviDex.channel15;

import lorviDex.band.Bypass;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;
import lorviDex.modules.Module;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.tracks2.TrackPipeline;
import lorviDex.bus.Bus;
import lorviDex.channelparams.LevelMapper;

public final class GateBuilder extends ControlBase<Module, TrackPipeline> {
	public GateBuilder(TrackPipeline ctx) {
		super(ctx);
	}

	public final Gate buildGate() {
		// The Gate is built with one new Bus, and its bus field is then set to a second new Bus.
		var power = new Gate(new Bus());
		power.bus = new Bus();
		Parameter<Boolean> enabled = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/On", false);
		power.setEnabled(enabled);
		this.registry.register(enabled);

		var inputGain = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Gate/Threshold", 0f,
				this.constants.gateThreshold);
		power.setThreshold(inputGain);
		this.registry.register(inputGain);

		var ratio = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Gate/Range", 0f,
				this.constants.gateRange);
		power.setRange(ratio);
		this.registry.register(ratio);

		var attack = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Gate/Attack", 0f,
				this.constants.gateAttack);
		power.setAttack(attack);
		this.registry.register(attack);

		var hold = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Gate/Hold", 0f,
				this.constants.gateHold);
		power.setHold(hold);
		this.registry.register(hold);

		var decay = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Gate/Decay", 0f,
				this.constants.gateDecay);
		// The "Decay" parameter feeds setRelease.
		power.setRelease(decay);
		this.registry.register(decay);

		if (this.pipeline.registry.supports(this.pipeline.target, 15)) {
			var options = new ExtendedSideChainSourceOptions(this.constants.band, this.source);
			options.add(new Bypass());

			Parameter<String> tapSelect = this.parameters.create(this.pipeline.factory.getMixingPath(0) + "/Gate/KeyIn/SourceSelect", "SELF PRE EQ");
			this.registry.register(tapSelect);
			// The four source-select names are given to the ChoiceBinding in this order, and its
			// value supplier returns null.
			var binding = new ChoiceBinding(tapSelect, new String[]{"SELF PRE EQ", "SELF POST EQ", "OTHER POST EQ", "MIX OUT"}, () -> null);

			// An integer source index that defaults to 0 sits next to the source-select choice.
			var level = this.parameters.create(this.pipeline.factory.getMixingPath(0) + "/Gate/KeyIn/Source", 0);
			this.registry.register(level);

			// LevelMapper pairs the four-way source choice with the integer source index as a
			// single side-chain entry.
			options.add(new LevelMapper(binding, level));
			power.setSidechain(options);
		}

		return power;
	}

	public final GateModule buildDucker() {
		var node = new GateModule(this.pipeline.strip);
		// Builds the gate first, so every gate parameter is created and registered before the
		// ducker's parameters.
		node.gateNode = buildGate();
		var power = new Gate(new Bus());
		node.duckerNode = power;
		// Unlike the gate, the ducker writes to the strip's send routing rather than a fresh Bus.
		power.bus = this.pipeline.strip.sendRouting;
		// The ducker shares the gate's side-chain source.
		power.setSidechain(node.gateNode.getSidechain());
		// The ducking parameters reuse the gate's constants, but they live under
		// "/Gate/Bank/Ducking".
		var inputGain = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Ducking/Threshold", 0f,
				this.constants.gateThreshold);
		this.registry.register(inputGain);
		power.setThreshold(inputGain);

		var ratio = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Ducking/Range", 0f,
				this.constants.gateRange);
		this.registry.register(ratio);
		power.setRange(ratio);

		var attack = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Ducking/Attack", 0f,
				this.constants.gateAttack);
		this.registry.register(attack);
		power.setAttack(attack);

		var hold = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Ducking/Hold", 0f,
				this.constants.gateHold);
		this.registry.register(hold);
		power.setHold(hold);

		var decay = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Ducking/Decay", 0f,
				this.constants.gateDecay);
		this.registry.register(decay);
		power.setRelease(decay);

		Parameter<String> type = this.parameters.create(
				this.pipeline.factory.getMixingPath(0) + "/Gate/Bank/Type", "GATE");
		this.registry.register(type);
		// In GateModule.modeNames, "GATE" is index 0 and "DUCKING" is index 1; the default "GATE"
		// matches the gate node installed below.
		var typeP = new ChoiceBinding(type, GateModule.modeNames, node);
		node.bindParameter(typeP);
		typeP.addListener((ParameterListener) node);

		// The strip starts with the gate, and later changes of type swap it through
		// GateModule.dataChanged.
		this.pipeline.strip.setGate(node.gateNode);

		return node;
	}
}
