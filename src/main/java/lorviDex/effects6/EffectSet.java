/*
 * One effect rack. It wires its input to an FX send strip and its two outputs to a pair of FX
 * return strips. Under the rack's path it creates a mix parameter, plugin-name and library-name
 * parameters, and 64 bank value parameters. It then binds the effect names to a choice that
 * selects the active effect. getEffectAt turns an index into a new effect object, and the effect
 * classes in this package read owner.bankParams in their reset methods. The constructor fills
 * bankParams before its final updateSlot call.
 */
package lorviDex.effects6;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.options.Option;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.help.HelpInfo;
import lorviDex.paramset.ParameterSet;
import lorviDex.strips.ChannelStrip;
import lorviDex.ranges.FloatRange;
import lorviDex.effects.EffectDescriptor;
import lorviDex.effects.EffectNode;
import lorviDex.effects.EffectRack;
import lorviDex.paths.PortPaths;
import lorviDex.reverb.MiscSection;
import lorviDex.control.ControlRegistry;

import java.util.ArrayList;
import java.util.List;

public class EffectSet extends EffectRack {

	public final Parameter<Float> mixParam;
	public final FloatParamFactory[] bankParams;
	/**
	 * params refers to the same array object as bankParams.
	 */
	public final FloatParamFactory[] params;
	/**
	 * Position i names the effect returned by getEffectAt(i). "ReverbHall", at 18, has no case and
	 * falls through to MiscSection.
	 */
	private final static String[] DEFAULT_NAMES = new String[]{
			"RevHDHall",
			"RevHDRoom",
			"RevHDPlate",
			"R3Hall",
			"R3Room",
			"R3Plate",
			"EarlyRef",
			"GateReverb",
			"MonoDelay",
			"StereoDelay",
			"DelayLCR",
			"Echo",
			"PingPongDelay",
			"Chorus",
			"Flange",
			"Symphonic",
			"Phaser",
			"DualPitch",
			"ReverbHall"
	};

	private final String[] names;

	public EffectSet(EffectBank bank, int index, DataSource source, PortPaths paths) {
		// The paths argument is unused; this constructor always supplies DEFAULT_NAMES.
		this(bank, index, source, DEFAULT_NAMES);
	}

	public EffectSet(EffectBank bank, int index, DataSource source, String[] names) {
		super(bank, index);
		this.names = names;
		// Each rack owns two consecutive return strips: rack 0 uses fxReturn strips 0 and 1, and
		// rack 1 uses 2 and 3. The send strip is picked by the rack index itself.
		int channel = index << 1;
		inputs = new HelpInfo[]{((ChannelStrip) source.getStrips(source.mixer.fxSend).get(index)).getInputRouting()};
		outputs = new HelpInfo[]{((ChannelStrip) source.getStrips(source.mixer.fxReturn).get(channel)).getInputRouting(), ((ChannelStrip) source.getStrips(source.mixer.fxReturn).get(channel + 1)).getInputRouting()};

		ControlRegistry registry = source.getRegistry();

		mixParam = source.parameters.create(PortPaths.getFxPath(index)+"/MixBalance", 0, new FloatRange(0, 100, 1, " %", "Mix", 1));
		registry.register(mixParam);

		// Both name parameters start at names[0], so names needs at least one entry.
		Parameter<String> pluginName = source.parameters.create(PortPaths.getFxPath(index)+"/Param/PluginName", names[0], new Option[0]);
		registry.register(pluginName);
		Parameter<String> libraryName = source.parameters.create(PortPaths.getFxPath(index)+"/Param/LibraryName", names[0], new Option[0]);
		registry.register(libraryName);

		Parameter<Object> signal = Observables.create("");
		signal.addListener((path, o) -> {
			// A null value is ignored. Any other value stores this rack at position 0 of the
			// bank's slot for this index.
			if (o == null)
				return;
			bank.slots[index].setValueAt(0, EffectSet.this);
		});

		ParameterSet<Object> set = new ParameterSet<>(new Parameter[]{pluginName, libraryName, signal});
		// One choice is built over the two name parameters and the signal together, with names as
		// its entries and no Context.
		ChoiceBinding binding = new ChoiceBinding(set, names, (Context) null);
		binding.defaultIndex = -1;
		programIndex = binding;

		programIndex.addListener((ParameterListener) this);
		bankParams = new FloatParamFactory[64];
		for(int i = 0; i < bankParams.length; i++) {
			// Each bank parameter starts at 0, and its path ends in "Value," followed by its
			// number, such as "/Param/Bank/Value,5" for slot 5.
			FloatParamFactory param = new FloatParamFactory(registry, PortPaths.getFxPath(index)+"/Param/Bank/Value,"+i, 0f);
			registry.register(param);
			bankParams[i] = param;
		}
		params = bankParams;
		updateSlot(programIndex.getValue());
	}

	@Override
	public EffectNode getEffectAt(int index) {
		switch(index) {
			case 0: return new RevHDReverb(this);
			case 1: return new RevHDRoomReverb(this);
			case 2: return new RevHDPlateReverb(this);
			case 3: return new R3ReverbBase(this);
			case 4: return new R3RoomReverb(this);
			case 5: return new R3PlateReverb(this);
			case 6: return new HallReverbEffect(this);
			case 7: return new GatedReverbEffect(this); // Gated Reverb
			case 8: return new MonoDelayModule(this);
			case 9: return new StereoDelayModule(this); // Stereo Delay
			case 10:return new DelayLcrEffect(this); // Delay LCR
			case 11:return new EchoEffect(this); // Echo
			case 12:return new PingPongDelayModule(this); // Ping Pong Delay
			case 13:return new ChorusEffect(this);
			case 14:return new FlangeEffect(this);
			case 15:return new SymphonicModulation(this);
			case 16:return new PhaserModule(this);
			case 17:return new DualPitchEffect(this);
		}
		// Any index outside 0 to 17, negative ones included, yields a MiscSection.
		return new MiscSection(this);
	}

	@Override
	public final EffectDescriptor[] getDescriptors() {
		List<EffectDescriptor> list = new ArrayList<>();
		// Builds each effect in order and stops at the first MiscSection. With DEFAULT_NAMES that
		// gives 18 descriptors, for indexes 0 to 17. Every call constructs new effect objects.
		for(int i = 0; i < names.length; i++) {
			EffectNode section = getEffectAt(i);
			if(section instanceof MiscSection)
				break;
			list.add(new EffectDescriptor(section, i));
		}
		return list.toArray(new EffectDescriptor[] { });
	}

}
