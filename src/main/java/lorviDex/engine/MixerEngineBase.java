/*
 * Shared engine layer for MixerBase models. configure runs first: it creates and registers the
 * track holder and, if asked, the PAFL buses. initialize then fetches that holder from services to
 * build the automix bank, sends an optional init message and, unless headless, attaches the
 * instrument controls and remote service. Settings flow back the other way: buildBusList offers a
 * PAFL bus choice, and applySettings pushes the stored index into each strip's selection
 * parameter. Subclasses supply the holder through createTrackHolder and attachTrackHolder.
 */
package lorviDex.engine;

import lorviDex.amm.AmmBank;
import lorviDex.bank.GldBankSource;
import lorviDex.levels.LevelOption;
import lorviDex.link.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.client.ClientState;
import lorviDex.engine.Context;
import lorviDex.context.ChannelContext;
import lorviDex.controllers.ControllerEntry;
import lorviDex.device2.Device;
import lorviDex.error.SetupException;
import lorviDex.channel8.ChannelFactory;
import lorviDex.mixers2.MixerGroup;
import lorviDex.instrument.Instrument;
import lorviDex.fx.ChannelMapper;
import lorviDex.link.ControlLink;
import lorviDex.mapping.DefaultMappingSource;
import lorviDex.mapping.MappingSource;
import lorviDex.mapping.StoredMappingSource;
import lorviDex.qumixer.RoutingListener;
import lorviDex.mixermodel.MixerBase;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.mutegroup.NamedMuteGroup;
import lorviDex.param.Parameter;
import lorviDex.remote.RemoteControlService;
import lorviDex.resource.ResourceProvider;
import lorviDex.selection.SelectionParameter;
import lorviDex.client.MixerSession;
import lorviDex.session.BaseSession;
import lorviDex.setting.SettingOption;
import lorviDex.strips.ChannelStrip;
import lorviDex.hc.TextIds;

import java.io.IOException;
import java.util.List;

public abstract class MixerEngineBase<T extends MixerBase> extends
		GldBankSource<T> {

	/**
	 * Created in initialize and returned by getAutomixGroup, so it is null before initialize runs.
	 */
	protected AmmBank automixChannel;

	public MixerEngineBase(final Device device) {
		super(device);
	}

	@Override
	public final void onSessionOpened(final BaseSession<?, ?> session) {
		super.onSessionOpened(session);

		// Sessions that are already ready are left alone; only sessions still starting up get the
		// client's stored config applied to the model.
		if (session.isReady()) {
			return;
		}

		// Any session that is not a MixerSession fails this cast with ClassCastException.
		final ClientState clientState = ((MixerSession) session).getClientState();
		this.model.applyClientConfig(clientState.config);
	}

	@Override
	public final void configure(final ChannelContext c) throws SetupException {
		// initialize and createPafBuses later fetch this holder from services as a ChannelFactory,
		// so configure has to run before them.
		final ChannelFactory<?> holder = this.createTrackHolder();
		this.services.register(holder);

		// setup pafl buses
		if (c.setupPafl) {
			// Each controller entry gets its own set of PAFL mute groups, built against that
			// entry's context.
			for (final ControllerEntry e : c.entries) {
				e.pafBuses = this.createPafBuses(e.context);
			}
		}
	}

	@Override
	public void initialize(final ResourceProvider provider, final Context bc) {
		this.addListeners();

		final ChannelFactory<?> holder = this.services
				.get(ChannelFactory.class);
		this.automixChannel = new AmmBank(this, holder.getAutomixSource());
		this.automixChannel.asItem().key = "automix";

		this.listeners.add(this.automixChannel, false);

		if (this.needsInitMessage()) {
			// Builds a zero-filled buffer half as long as the main level's size, with only its
			// last byte set to 1. For example, a size of 8 gives the four bytes 0, 0, 0, 1.
			final byte[] buffer = new byte[this.model.mainLevel.size / 2];
			buffer[buffer.length - 1] = 1;
			this.sendMessage(buffer);
		}

		// Headless engines stop here, after the automix bank and init message, so no instrument
		// controls, mixer mapper or remote service are attached.
		if (this.options.headless) {
			return;
		}

		this.attachTrackHolder(holder);
		this.attachTrack(holder, provider);
	}

	@Override
	public final void attachRouting(final Context bc) {
		if (!bc.mode.passive) {
			new RoutingListener(this);
		}
	}

	@Override
	public final MixerGroup getAutomixGroup() {
		return this.automixChannel;
	}

	protected void attachTrack(final ChannelFactory<?> holder,
			final ResourceProvider provider) {
		// Uses the default mapping when no provider is given or when reading the stored mapping
		// throws IOException.
		MappingSource ms = new DefaultMappingSource();
		if (provider != null) {
			try {
				ms = new StoredMappingSource(provider);
			} catch (final IOException e) {
				ms = new DefaultMappingSource();
			}
		}
		// The remote control service is created and registered only when the holder exposes a
		// remote.
		if (holder.getRemote() != null) {
			final RemoteControlService osc = new RemoteControlService(holder, this, ms);
			this.services.register(osc);
		}
	}

	@Override
	public final void applySettings(final Context bc) {
		super.applySettings(bc);

		// A missing setting gives index 0, the first PAFL bus.
		final int pAFLIdx = bc.settings.getInt("pafl", 0);
		for (final ChannelStrip s : this.strips) {
			final Parameter<?> p = s.enabledState;
			// Only strips whose enabled state is a SelectionParameter take a PAFL bus; all others
			// are skipped.
			if (!(p instanceof SelectionParameter)) {
				continue;
			}

			final SelectionParameter g = (SelectionParameter) p;
			// Observers are detached so that writing the value notifies no one mid-update. They
			// are reattached, and a single change is fired, only if the parameter had observers
			// beforehand.
			final boolean assignedBus = g.getObserverCount() > 0;
			g.detachObservers();
			final int pValue = pAFLIdx;
			// Out-of-range indices fall back to the first choice. For example, index 5 with four
			// choices selects choices[0], as does -1.
			g.value = (pValue < 0) || (pValue >= g.choices.length) ? g.choices[0] : g.choices[pValue];
			if (assignedBus) {
				g.reattachObservers();
				g.fireChanged(g);
			}
		}
	}

	@Override
	public final List<SettingOption> buildBusList() {
		final List<SettingOption> buses = super.buildBusList();

		// One choice per PAFL bus the model reports. The labels count from 1, while both numeric
		// arguments are the zero-based index, so three buses give labels 1, 2 and 3 for 0, 1 and
		// 2.
		final Choice[] chosenBusChoices = new Choice[this.model.getPaflBusCount()];

		for (int i = 0; i < chosenBusChoices.length; i++) {
			chosenBusChoices[i] = new Choice(String.valueOf(i + 1), i, i);
		}

		final ChoiceParam chosenBusesParam = new ChoiceParam("PAFL",
				chosenBusChoices);

		// The key pafl matches the setting that applySettings reads back.
		final SettingOption chosenBuses = new SettingOption(
				"pafl", "PAFL Bus",
				"PAFL bus which should be used by the solo button");
		chosenBuses.parameter = chosenBusesParam;
		buses.add(chosenBuses);

		return buses;
	}

	protected abstract void attachTrackHolder(
			ChannelFactory<?> holder);

	protected abstract ChannelFactory<?> createTrackHolder();

	protected final void bindControls(final Instrument instrument,
			final ChannelMapper channelMapper) {

		// Main level is linked twice: element 0 to the instrument's left control and element 1 to
		// its right.
		new ControlLink(this.model.mainLevel, 0, instrument, instrument.getMainLeft(),
				this.mixerContext, this, channelMapper);

		new ControlLink(this.model.mainLevel, 1, instrument, instrument.getMainRight(),
				this.mixerContext, this, channelMapper);

		new ControlLink(this.model.mainMute, 0, instrument, instrument.getMainMute(),
				this.mixerContext, this, channelMapper);

		new ControlLink(this.model.dimLevel, 0, instrument, instrument.getDim(),
				this.mixerContext, this, channelMapper);

		new ControlLink(this.model.monitorLevel, 0, instrument, instrument.getMonitorLevel(), this.mixerContext,
				this, channelMapper);

		new ControlLink(this.model.talkback, 0, instrument, instrument.getTalkback(),
				this.mixerContext, this, channelMapper);

		// Output select, bus select and bus level are grouped into one channel so that a single
		// Combined link ties all three to the balance control.
		final Channel balance = Channel.of(this.model.outputSelect, this.model.busSelect, this.model.busLevel);

		new ControlLink.Combined(balance, instrument,
				instrument.getBalance(), this.mixerContext, this, channelMapper);

		new ControlLink(this.model.oscillator, 0, instrument, instrument.getOscillator(),
				this.mixerContext, this, channelMapper);

		new ControlLink(this.model.solo, 0, instrument, instrument.getSolo(),
				this.mixerContext, this, channelMapper);
	}

	@Override
	public final LevelOption getDefaultBus() {
		LevelOption defBus = null;
		// When bus select's mode is 0, output select decides: index 0 gives the named Main level,
		// and any other index picks that strip. In every other mode, bus select's index picks the
		// strip.
		if (this.model.busSelect.mode == 0) {
			if (this.model.outputSelect.index == 0) {
				defBus = new LevelOption.NamedLevel("Main");
			} else {
				defBus = this.strips[this.model.outputSelect.index];
			}
		} else {
			defBus = this.strips[this.model.busSelect.index];
		}
		return defBus;
	}

	@Override
	public final MuteGroup[] createPafBuses(final Context bc) {
		final ChannelFactory<?> holder = this.services
				.get(ChannelFactory.class);
		// Always builds eight groups, one per consecutive slot starting at the PAFL bank's offset.
		final MuteGroup[] mutes = new MuteGroup[8];
		for (int i = 0; i < mutes.length; i++) {
			final TextIds textId = holder.getTextIds(this.model.paflBank,
					this.model.paflBank.offset + i,
					this.model.paflBank.offset + i);
			// Each solo flag is named prefix/name from the holder's text ids and attached to the
			// mixer context before being wrapped, with its slot index, in a NamedMuteGroup.
			final Parameter<Boolean> solo = this.libraryFiles.createFlag(
					textId.getPrefix() + "/" + textId.getName(), false);
			this.mixerContext.attach(solo);
			mutes[i] = new NamedMuteGroup(solo, i, bc);
		}
		return mutes;
	}
}
