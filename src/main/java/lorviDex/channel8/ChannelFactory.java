/*
 * Builds and caches the named signals that make up a console's processing graph. Each create
 * method composes a name from a prefix, a channel-type label, a one-based number and an optional
 * suffix, then calls getOrCreate, which returns the signal already registered under that name or
 * initialises a new one with the next sequential id. Subclasses supply console-specific stages
 * through the abstract methods and may override the hooks that return null here. Channel types are
 * matched by identity against the mixer's Channel fields or by their numeric id. Positions in the
 * mix numbering come from the mixer's getMixer() index tables. The registry map and id counter are
 * plain instance fields with no locking.
 */
package lorviDex.channel8;

import lorviDex.surface.CustomSurface;
import lorviDex.channels3.Channel;
import lorviDex.effect.InsertEffect;
import lorviDex.format.Format;
import lorviDex.generator.SignalGenerator;
import lorviDex.instrument.Instrument;
import lorviDex.qumixer.MixerChannel;
import lorviDex.address.FixedAddress;
import lorviDex.naming.NameColourControl;
import lorviDex.operand.Operand;
import lorviDex.aho.BaseParam;
import lorviDex.signal.Signal;
import lorviDex.ha.FirstSlotIds;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.ha.PlainSlotIds;
import lorviDex.ha.ShiftedSlotIds;
import lorviDex.ha.SlotIdBase;
import lorviDex.ha.SlotIds;
import lorviDex.hc.EmptyTextIds;
import lorviDex.hc.ShiftTextIds;
import lorviDex.hc.TextIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CustomSurface(value = "ahObj")
public abstract class ChannelFactory<T extends MixerChannel> {
	/**
	 * Ids handed out by getOrCreate start one above this value, so the first registered signal
	 * gets 101, the next 102, and so on.
	 */
	public static final int FIRST_INDEX = 100;
	/**
	 * The console model whose Channel fields, widths, flags and getMixer() index tables drive
	 * every name and number computed here.
	 */
	protected final T mixer;
	/**
	 * Registry keyed by full signal name. Only getOrCreate adds to it, and an entry is never
	 * replaced once present.
	 */
	protected final Map<String, Signal> channels = new HashMap<>();
	/**
	 * Advanced only when getOrCreate registers a new name, so lookups of existing names leave it
	 * unchanged.
	 */
	private int nextId = FIRST_INDEX + 1;
	/**
	 * Name fragments are joined by buildName with no separators, so their trailing spaces and
	 * comma-space endings matter: COMPRESSOR_PREFIX followed by MONO_AUX_PREFIX gives "Compressor,
	 * Mono Aux Channel ".
	 */
	public static final String INPUT_CHANNEL_PREFIX = "Input Channel ";
	private static final String MONO_FX_SEND_PREFIX = "Mono FX Send Channel ";
	private static final String STEREO_FX_SEND_PREFIX = "Stereo FX Send Channel ";
	private static final String MONO_GROUP_PREFIX = "Mono Group Channel ";
	private static final String STEREO_GROUP_PREFIX = "Stereo Group Channel ";
	protected static final String MIX_CHANNEL_PREFIX = "Mix Channel ";
	protected static final String MONO_AUX_PREFIX = "Mono Aux Channel ";
	private static final String STEREO_AUX_PREFIX = "Stereo Aux Channel ";
	private static final String MONO_MATRIX_PREFIX = "Mono Matrix Channel ";
	private static final String STEREO_MATRIX_PREFIX = "Stereo Matrix Channel ";
	private static final String MAIN_PREFIX = "Main Channel ";
	private static final String FX_RETURN_PREFIX = "FX Return ";
	private static final String MONITOR_PREFIX = "Monitor Channel ";
	private static final String LEFT_SUFFIX = " Left";
	public static final String INTERMEDIATE_SUFFIX = " - Intermediate";
	protected static final String COMPRESSOR_PREFIX = "Compressor, ";
	private static final String PARAMETRIC_EQ_PREFIX = "Parametric EQ, ";
	private static final String GRAPHIC_EQ_PREFIX = "Graphic EQ, ";
	private static final String DIGITAL_ATTENUATOR_PREFIX = "Digital Attenuator, ";
	protected static final String FX_MANAGER_PREFIX = "FX Manager ";
	private static final String METERING_SOURCES = "Metering Sources";
	protected static final String CHANNEL_MAPPER = "Channel Mapper";
	protected static final String NAME_COLOUR_MANAGER = "Name Colour Manager";
	private static final String INPUT_MIXER = "Input Mixer";
	private static final String MIX_MIXER = "Mix Mixer";
	private static final String DCA_LEVELS = "DCA Levels and Mutes";
	public static final String HIGHPASS_PREFIX = "Highpass Filter ";
	public static final String LOWPASS_PREFIX = "Lowpass Filter ";
	public static final String GATE_PREFIX = "Gate, ";
	public static final String SCF_GATE_PREFIX = "SCF Gate, ";
	private static final String INSERT = "Insert";
	public static final String DELAY_PREFIX = "Delay, ";

	public ChannelFactory(final T m) {
		mixer = m;
	}

	/**
	 * Returns a fresh list, so callers can change it without touching the registry. Its order
	 * follows HashMap iteration, not registration order.
	 */
	public final List<Signal> getChannels() {
		return new ArrayList<> (this.channels.values());
	}

	/**
	 * Linear scan comparing each registered signal's getTypeId() with id. Returns the first
	 * matching name in HashMap order, or null when nothing matches.
	 */
	private String findNameById(final int id) {
		for(final Map.Entry e: this.channels.entrySet()) {
			if(((Signal) e.getValue()).getTypeId() == id) return (String) e.getKey();
		}

		return null;
	}

	public Operand getDefaultSettings() {
		return null;
	}

	private SignalGenerator createSignalGeneratorManager() {
		return new SignalGenerator(this.getOrCreate("Signal Generator Manager"));
	}

	public abstract FirstSlotIds createInputStage(final Channel ct, final int ni, final int ii);

	public abstract SlotIdBase createMixStage(final Channel ct, final int ni, final int ii);

	public abstract SlotIdBase createAuxStage(final Channel ct, final int ni, final int ii);

	/**
	 * The EQ signal is named through the stereo-aware mixChannelName(prefix, ct, ni) and
	 * registered with ii as its index, then handed to the instance from createGraphicEqInstance.
	 * That instance is requested again on every call, even when the signal is already cached.
	 */
	public final OffsetSlotIds createGraphicEq(final Channel ct, final int ni, final int ii) {
		final OffsetSlotIds result = this.createGraphicEqInstance();
		result.getOffsetId(this.getOrCreate(this.mixChannelName("Graphic EQ, ", ct, ni), ii));
		return result;
	}

	protected abstract OffsetSlotIds createGraphicEqInstance();

	public abstract ShiftedSlotIds createDelayStage(final Channel ct, final int ni, final int ii);

	public abstract <X extends Signal> X createFxStage(final Channel ct, final int ni, final int ii);

	public abstract <X extends Signal> X createPanStage(final Channel ct, final int ni, final int ii);

	public abstract <X extends Signal> X createLimiterStage(final Channel ct, final int ni, final int ii);

	public abstract <X extends Signal> SlotIds createFaderStage(final Channel ct, final int ni, final int ii);

	/**
	 * Static, so a name can be computed without a factory: i 0 yields "SCF Gate, Input Channel " +
	 * Format.format(1) + " - Intermediate".
	 */
	public static String scfGateName(final int i) {
		return buildName(SCF_GATE_PREFIX, INPUT_CHANNEL_PREFIX, i, INTERMEDIATE_SUFFIX);
	}

	public abstract Instrument createChannelState();

	public abstract TextIds createMeterSource(final Channel ct, final int ni, final int ii);

	public TextIds getMonitorSource(final int ni) {
		return null;
	}

	public Signal createInputMixer() {
		return this.getOrCreate(INPUT_MIXER);
	}

	protected Signal createMixMixer() {
		return this.getOrCreate(MIX_MIXER);
	}

	private TextIds createMonitorMixer(final int ii) {
		return new FixedAddress(this.getOrCreate("Monitor Mixer"), ii);
	}

	public NameColourControl createNameColourManager(final Channel ct, final int ni) {
		// The prefix comes from getChannelPrefix, so an unsupported channel type throws before
		// anything is registered.
		final Signal channel = this.getOrCreate(this.getChannelPrefix(ct) + NAME_COLOUR_MANAGER);
		return new NameColourControl(this.mixer, channel, ct, ni);
	}

	public Signal createLibraryFileManager() {
		return this.getOrCreate("Library File Manager");
	}

	public EmptyTextIds createTapTempo() {
		return new EmptyTextIds(this.getOrCreate("FX Global Tap Tempo"));
	}

	public ShiftTextIds createFxManager(final int ni) {
		// ni is zero-based, so ni 0 registers the name ending in Format.format(1).
		return new ShiftTextIds(this.getOrCreate(FX_MANAGER_PREFIX + Format.format(ni + 1)));
	}

	public final Signal createDigitalAttenuator(final int ni, final int ii) {
		// This name uses "Digital Attenuator " without a comma and has no suffix. It therefore
		// registers a different signal from createDigitalAttenuatorForChannel, even for the same
		// input channel.
		return this.getOrCreate(buildName("Digital Attenuator ", INPUT_CHANNEL_PREFIX, ni, null), ii);
	}

	public final Signal createDigitalAttenuatorForChannel(final Channel ct, final int ni, final int ii) {
		return this.getOrCreate(DIGITAL_ATTENUATOR_PREFIX + this.getChannelLabel(ct, ni), ii);
	}

	private Signal createRemoteAnalogueInput(final int ni) {
		return this.getOrCreate("Remote Dsnake Analogue Input, Number " + Format.format(ni + 1));
	}

	private Signal createSurfaceAnalogueInput(final int ni) {
		return this.getOrCreate("Surface Analogue Input, Number " + Format.format(ni + 1));
	}

	/**
	 * Type id 0 names the signal with the one-based insert number (ii2 0 gives "Insert 1, ") and
	 * registers it with ni as its index. Ids 4 to 7 use "Insert, " with the stereo-aware
	 * mixChannelName and ii. Any other id yields null.
	 */
	private InsertEffect createInsertStage(final Channel ct, final int ni, final int ii, final int ii2) {
		final String prefix = INSERT + 
				", "
		;
		if(ct.id == 0) {
			final String name = INSERT + " " + (ii2 + 1) + ", ";
			final Signal channel = this.getOrCreate(buildName(name, INPUT_CHANNEL_PREFIX, ni, INTERMEDIATE_SUFFIX), ni);
			return (InsertEffect) new InsertEffect().attach(channel);
		} else if(ct.id == 4 || ct.id == 5 || ct.id == 6 || ct.id == 7) {
			return (InsertEffect) new InsertEffect().attach(this.getOrCreate(this.mixChannelName(prefix, ct, ni), ii));
		}

		return null;
	}

	/**
	 * Wraps one delay signal in a PlainSlotIds, or returns null for ids other than 0, 1, 2 and 4
	 * to 7. Ids 0 and 1 register with ni as the index and the others with ii. Id 2 picks the mono
	 * or stereo FX send label from ct.stereo but numbers the channel by ni directly.
	 */
	public PlainSlotIds createDelayEffect(final Channel ct, final int ni, final int ii) {
		final PlainSlotIds result = new PlainSlotIds();
		if(ct.id == 0) {
			result.addId(this.getOrCreate(buildName(DELAY_PREFIX, INPUT_CHANNEL_PREFIX, ni, null), ni));
			return result;
		} else if(ct.id == 1) {
			// Type 1 delays are numbered after all input channels, two slots per channel. With
			// INPUT.width 32 and ni 1, the index is 34, shown as Format.format(35).
			result.addId(this.getOrCreate(buildName(DELAY_PREFIX, INPUT_CHANNEL_PREFIX, this.mixer.INPUT.width + (ni << 1), null), ni));
			return result;
		} else if(ct.id == 4 || ct.id == 5 || ct.id == 6 || ct.id == 7) {
			result.addId(this.getOrCreate(this.mixChannelName(DELAY_PREFIX, ct, ni), ii));
			return result;
		} else if(ct.id == 2) {
			result.addId(this.getOrCreate(buildName(DELAY_PREFIX, ct.stereo ? STEREO_FX_SEND_PREFIX : MONO_FX_SEND_PREFIX, ni, null), ii));
			return result;
		}

		return null;
	}

	public final Signal createAuxAttenuator(final int ni, final boolean stereo, final int ii) {
		// Stereo names end in " Left" and mono names in a single space. Mono ni 0 gives "Digital
		// Attenuator, Mono Aux Channel " + Format.format(1) + " ". The matrix, main, group and aux
		// builders below follow the same suffix rule.
		return this.getOrCreate(buildName(DIGITAL_ATTENUATOR_PREFIX, stereo ? STEREO_AUX_PREFIX : MONO_AUX_PREFIX, ni, stereo ? LEFT_SUFFIX : " "), ii);
	}

	public final Signal createMatrixAttenuator(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(buildName(DIGITAL_ATTENUATOR_PREFIX, stereo ? STEREO_MATRIX_PREFIX : MONO_MATRIX_PREFIX, ni, stereo ? LEFT_SUFFIX : " "), ii);
	}

	public final Signal createMainAttenuator(final int ni, final int ii, final Channel ct) {
		// The number comes from adjustedIndex, so the main channel, the FX manager and other types
		// share one main-channel numbering.
		return this.getOrCreate(buildName(DIGITAL_ATTENUATOR_PREFIX, MAIN_PREFIX, this.adjustedIndex(ni, ct), ct.stereo ? LEFT_SUFFIX : " "), ii);
	}

	private Signal createDcaLevels() {
		return this.getOrCreate(DCA_LEVELS);
	}

	protected Signal createFxSendMixer(final int ni, final int ii) {
		return this.getOrCreate("FX Send Mixer " + Format.format(ni + 1), ii);
	}

	protected Signal createFxReturnMixer(final int ni, final int ii) {
		return this.getOrCreate("FX Return Mixer " + Format.format(ni + 1), ii);
	}

	public final Signal createCompressor(final int ni, final int ii, final String ni2) {
		// ni2 becomes the suffix as given, and null leaves the name without one.
		return this.getOrCreate(buildName(COMPRESSOR_PREFIX, INPUT_CHANNEL_PREFIX, ni, ni2), ii);
	}

	public Signal createGroupCompressor(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(buildName(COMPRESSOR_PREFIX, stereo ? STEREO_GROUP_PREFIX : MONO_GROUP_PREFIX, ni, stereo ? LEFT_SUFFIX : " "), ii);
	}

	public Signal createMatrixCompressor(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(buildName(COMPRESSOR_PREFIX, stereo ? STEREO_MATRIX_PREFIX : MONO_MATRIX_PREFIX, ni, stereo ? LEFT_SUFFIX : " "), ii);
	}

	public Signal createAuxCompressor(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(buildName(COMPRESSOR_PREFIX, stereo ? STEREO_AUX_PREFIX : MONO_AUX_PREFIX, ni, stereo ? LEFT_SUFFIX : " "), ii);
	}

	public Signal createMainCompressor(final int ni, final int ii, final Channel ct) {
		return this.getOrCreate(buildName(COMPRESSOR_PREFIX, MAIN_PREFIX, this.adjustedIndex(ni, ct), ct.stereo ? LEFT_SUFFIX : " "), ii);
	}

	// Maps a per-type index to its position in the main channel numbering.
	private int adjustedIndex(final int ni, final Channel ct) {
		// Worked example with MAIN.getEffectiveWidth() 2 and ni 0: MAIN returns 0. FX_MANAGER
		// returns 3 when MAIN_SPLIT is false and FX_MANAGER.width is 1, otherwise 2. Any other
		// type returns 4 when FX_MANAGER.width is above 0, otherwise 2.
		if(ct == this.mixer.MAIN) {
			return ni;
		}

		final int result = ni + this.mixer.MAIN.getEffectiveWidth();
		if(ct == this.mixer.FX_MANAGER) {
			return !this.mixer.MAIN_SPLIT && this.mixer.FX_MANAGER.width == 1 ? result + 1 : result;
		}

		return this.mixer.FX_MANAGER.width > 0 ? result + 2 : result;
	}

	protected final Signal createParametricEqInput(final int ni, final int ii) {
		return this.getOrCreate(buildName(PARAMETRIC_EQ_PREFIX, INPUT_CHANNEL_PREFIX, ni, INTERMEDIATE_SUFFIX), ii);
	}

	protected final Signal createParametricEqFxReturn(final int ni, final int ii) {
		return this.getOrCreate(buildName(PARAMETRIC_EQ_PREFIX, FX_RETURN_PREFIX, ni, INTERMEDIATE_SUFFIX), ii);
	}

	protected final Signal createParametricEqMix(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(this.mixChannelName(PARAMETRIC_EQ_PREFIX, ni, stereo), ii);
	}

	protected final Signal createParametricEqAux(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(this.auxChannelName(PARAMETRIC_EQ_PREFIX, ni, stereo), ii);
	}

	protected final Signal createParametricEqMain(final int ni, final int ii, final Channel ct) {
		// Uses the overload with ni before the Channel, which adds ni to the type's base without
		// the two-slot stereo step.
		return this.getOrCreate(this.mixChannelName(PARAMETRIC_EQ_PREFIX, ni, ct), ii);
	}

	protected final Signal createParametricEqMatrix(final int ni, final boolean stereo, final int ii) {
		return this.getOrCreate(this.matrixChannelName(PARAMETRIC_EQ_PREFIX, ni, stereo), ii);
	}

	protected String getScfCompName() {
		return "SCF Comp, ";
	}

	private Signal createMeteringSources() {
		return this.getOrCreate(METERING_SOURCES);
	}

	private Signal createRtaControlManager() {
		return this.getOrCreate("RTA Control Manager");
	}

	/**
	 * A new name is registered with index -1 and a fresh BaseParam. For a name already present,
	 * that BaseParam is built and then discarded.
	 */
	public final Signal getOrCreate(final String id) {
		return this.getOrCreate(id, -1, new BaseParam());
	}

	public final Signal getOrCreate(final String id, final int index) {
		return this.getOrCreate(id, index, new BaseParam());
	}

	// Returns the signal registered under the id, or registers the given one under the next free id.
	public final <X extends Signal> X getOrCreate(final String id, final int index, final X channel) {
		// A repeated id returns the first signal unchanged, ignores the new index and channel
		// arguments, and does not advance nextId. The cast to X is unchecked, so a type mismatch
		// surfaces only where the caller uses the result as X.
		final Signal current = this.channels.get(id);
		if(current != null) {
			return (X) current;
		}

		// init runs before put, so the signal already carries its id, name and index when it
		// becomes visible in the map.
		channel.init(this.nextId++, id, index);
		this.channels.put(id, channel);
		return channel;
	}

	protected final <X extends Signal> X getOrCreate(final String id, final X channel) {
		return this.getOrCreate(id, -1, channel);
	}

	/**
	 * Stereo groups follow all mono groups, two slots each. With MONO_GROUP.width 4 and ni 1, the
	 * index is 6.
	 */
	public final String mixChannelName(final String prefix, final int ni, final boolean stereo) {
		return buildName(prefix, MIX_CHANNEL_PREFIX, stereo ? this.mixer.MONO_GROUP.width + (ni << 1) : ni, INTERMEDIATE_SUFFIX);
	}

	public final String auxChannelName(final String prefix, final int ni, final boolean stereo) {
		// start is the mixer's index of the aux type's first channel. Stereo auxes step two per
		// channel, so start 10 and ni 1 pass 12 to buildName, shown as Format.format(13).
		final int start = this.getChannelBase(stereo ? this.mixer.STEREO_AUX : this.mixer.MONO_AUX);
		return buildName(prefix, MIX_CHANNEL_PREFIX, stereo ? start + (ni << 1) : start + ni, INTERMEDIATE_SUFFIX);
	}

	public final String mixChannelName(final String prefix, final Channel c, final int ni) {
		// Applies the same layout rule as auxChannelName to any Channel, with the step chosen by
		// c.stereo.
		final int start = this.getChannelBase(c);
		return buildName(prefix, MIX_CHANNEL_PREFIX, c.stereo ? start + (ni << 1) : start + ni, INTERMEDIATE_SUFFIX);
	}

	public final String mixChannelName(final String prefix, final int ni, final Channel c) {
		// No stereo doubling here: base 8 and ni 2 give 10 whatever c.stereo is. The two Channel
		// overloads differ only in argument order, so swapping ni and the Channel changes the
		// number.
		return buildName(prefix, MIX_CHANNEL_PREFIX, this.getChannelBase(c) + ni, INTERMEDIATE_SUFFIX);
	}

	public final String matrixChannelName(final String prefix, final int ni, final boolean stereo) {
		final int start = this.getChannelBase(stereo ? this.mixer.STEREO_MATRIX : this.mixer.MONO_MATRIX);
		return buildName(prefix, MIX_CHANNEL_PREFIX, stereo ? start + (ni << 1) : start + ni, INTERMEDIATE_SUFFIX);
	}

	protected final int getChannelOffset(final Channel channel, final int index) {
		return this.mixer.getMixer().offsetOf(channel, index);
	}

	private int getChannelBase(final Channel channel) {
		// A type's base position in the mix numbering, taken as the mixer's index of its channel
		// 0.
		return this.mixer.getMixer().indexOf(channel, 0);
	}

	public int getChannelIndex(final Channel c, final int ci) {
		return this.mixer.getMixer().indexOf(c, ci);
	}

	protected final String getChannelLabel(final Channel channel, final int cni) {
		// INPUT gets no trailing space, while every other mono type, INPUT_ALT included, gets " ",
		// and stereo types get " Left". Type id 6 is renumbered through adjustedIndex. INPUT with
		// cni 4 gives "Input Channel " + Format.format(5).
		final boolean hasSuffix = channel != this.mixer.INPUT;
		final int index = channel.id == 6 ? this.adjustedIndex(cni, channel) : cni;
		return this.getChannelPrefix(channel) + Format.format(index + 1) + (channel.stereo ? LEFT_SUFFIX : hasSuffix ? " " : "");
	}

	public String getChannelPrefix(final Channel c) {
		// Identity checks against the mixer's Channel fields run first. Only a channel matching
		// none of them is accepted by id 6; anything else throws a RuntimeException naming the
		// channel.
		if(c == this.mixer.INPUT || c == this.mixer.INPUT_ALT) {
			return INPUT_CHANNEL_PREFIX;
		} else if(c == this.mixer.MONO_GROUP) {
			return MONO_GROUP_PREFIX;
		} else if(c == this.mixer.STEREO_GROUP) {
			return STEREO_GROUP_PREFIX;
		} else if(c == this.mixer.MONO_FX_SEND) {
			return MONO_FX_SEND_PREFIX;
		} else if(c == this.mixer.STEREO_FX_SEND) {
			return STEREO_FX_SEND_PREFIX;
		} else if(c == this.mixer.FX_RETURN) {
			return "FX Return Channel ";
		} else if(c == this.mixer.MONO_AUX) {
			return MONO_AUX_PREFIX;
		} else if(c == this.mixer.STEREO_AUX) {
			return STEREO_AUX_PREFIX;
		} else if(c == this.mixer.MONO_MATRIX) {
			return MONO_MATRIX_PREFIX;
		} else if(c == this.mixer.STEREO_MATRIX) {
			return STEREO_MATRIX_PREFIX;
		} else if(c == this.mixer.DCA) {
			return "DCA Channel ";
		} else if(c == this.mixer.MONITOR) {
			return MONITOR_PREFIX;
		} else if(c.id == 6) {
			return "Main Channel ";
		}

		throw new RuntimeException("Invalid channel type: " + c + " " + c.name);
	}

	public static String buildName(final String prefix, final String type, final int idx, final String suffix) {
		// idx is zero-based and shown one-based through Format.format(idx + 1). A null suffix adds
		// nothing, while " " appends a space, so the two give different names.
		if(suffix == null) {
			return prefix + type + Format.format(idx + 1);
		}

		return prefix + type + Format.format(idx + 1) + suffix;
	}

	// The registry as the strip builders call it.

	/** The same as {@link #getOrCreate(String)}. */
	public final Signal lookup(final String id) {
		return this.getOrCreate(id);
	}

	/** The same as {@link #getOrCreate(String)}. */
	public final Signal createName(final String id) {
		return this.getOrCreate(id);
	}

	/** The same as {@link #getOrCreate(String, int)}. */
	public final Signal lookup(final String id, final int index) {
		return this.getOrCreate(id, index);
	}

	/** The same as {@link #buildName}. */
	public static String composeName(final String prefix, final String type, final int idx, final String suffix) {
		return buildName(prefix, type, idx, suffix);
	}

	/** The same as {@link #mixChannelName(String, Channel, int)}. */
	public final String channelName(final String prefix, final Channel c, final int ni) {
		return this.mixChannelName(prefix, c, ni);
	}

	/** The texts a strip reads (its input source); the same as {@link #createMeterSource}. */
	public final TextIds busInput(final Channel ct, final int ni, final int ii) {
		// busInput, descriptor and getTextIds all end in the abstract createMeterSource, so a
		// subclass changes every one of them by implementing that single method.
		return this.createMeterSource(ct, ni, ii);
	}

	/** The same as {@link #busInput}. */
	public final TextIds descriptor(final Channel ct, final int ni, final int ii) {
		return this.busInput(ct, ni, ii);
	}

	/** The texts of an input channel's sends to the matrices; null where the console has none. */
	public TextIds textIdsFor(final int ni) {
		return null;
	}

	/** The ids of a strip's graphic EQ; the same as {@link #createGraphicEq}. */
	public final OffsetSlotIds routerSlots(final Channel ct, final int ni, final int ii) {
		// routerSlots and offsetIds both end in createGraphicEq, which registers the EQ signal on
		// the first call only.
		return this.createGraphicEq(ct, ni, ii);
	}

	/** The same as {@link #routerSlots}. */
	public final OffsetSlotIds offsetIds(final Channel ct, final int ni, final int ii) {
		return this.routerSlots(ct, ni, ii);
	}

	/** The ids of a strip's compressor; null where the console's registry has none for the strip. */
	public Signal compressorSlots(final Channel ct, final int ni, final int ii) {
		return null;
	}

	/** The ids of a strip's gate (expander); null where the console's registry has none for the strip. */
	public Signal expanderSlots(final Channel ct, final int ni, final int ii) {
		return null;
	}

	/** The same as {@link #expanderSlots}. */
	public final Signal eventSlot(final Channel ct, final int ni, final int ii) {
		// Returns whatever a subclass returns from expanderSlots, including the null of this
		// class.
		return this.expanderSlots(ct, ni, ii);
	}

	/** The automix layout of the console; null where it has none. */
	public lorviDex.layout.AmmLayout ammConfig() {
		return null;
	}

	// The registry as the mixer engines ({@code engine}) call it.

	/** The master section of the console; the same as {@link #createChannelState()}. */
	public Instrument getInstrument() {
		return this.createChannelState();
	}

	/** The same as {@link #ammConfig()}. */
	public final lorviDex.layout.AmmLayout getAutomixSource() {
		return this.ammConfig();
	}

	/** The texts of a channel of a type; the same as {@link #createMeterSource}. */
	public final TextIds getTextIds(final Channel ct, final int ni, final int ii) {
		return this.createMeterSource(ct, ni, ii);
	}

	/** The remote that a remote control service drives; null where the console has none. */
	public Object getRemote() {
		return null;
	}
}
