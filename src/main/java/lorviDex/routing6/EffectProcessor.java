/*
 * Builds the mixer-specific parts of a DataSource. initChannels creates and registers the
 * ParamSource config. start creates the automation and preset services, and when online it also
 * wires automix, bus settings, phone listeners and slot listeners. The create methods supply the
 * mixer model, tracks, mute groups, effect bank, mic inputs and other components, and several of
 * them read config.
 */
package lorviDex.routing6;

import lorviDex.automation.AutomationBinder;
import lorviDex.automation.AutomationController;
import lorviDex.automix.AmmSettings;
import lorviDex.params.TapControl;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.context.ChannelContext;
import lorviDex.config.ParamNode;
import lorviDex.config.ParamSource;
import lorviDex.config.PlaybackHandler;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.control3.ChannelDevice;
import lorviDex.devicestate.DeviceState;
import lorviDex.effects.EffectBank;
import lorviDex.extra.ExtraState;
import lorviDex.formats.ParamFlags;
import lorviDex.fxmodules.EffectUnitGroup;
import lorviDex.mixers2.MixerGroup;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.nodes.Node;
import lorviDex.pipeline.NodeSource;
import lorviDex.notice.Notice;
import lorviDex.options.OptionSource;
import lorviDex.panel2.MeterPanel;
import lorviDex.panel2.PanelModel;
import lorviDex.panel2.PlaybackPanel;
import lorviDex.panel2.UsbPanel;
import lorviDex.param.Parameter;
import lorviDex.routing.RoutingSpec;
import lorviDex.params2.ParamTable;
import lorviDex.phone.PhoneConfigFactory;
import lorviDex.phone.PhoneEnableListener;
import lorviDex.phone.SlotUpdateListener;
import lorviDex.playback.PlaybackListener;
import lorviDex.playback.PolicyHost;
import lorviDex.policy.PolicyHostImpl;
import lorviDex.presets.FxPresets;
import lorviDex.presets.PresetsDevice;
import lorviDex.presets3.ShowPanel;
import lorviDex.routing7.SourceRouter;
import lorviDex.routing.RoutingBuilder;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendTarget;
import lorviDex.session.Context;
import lorviDex.setup.SetupContext;
import lorviDex.show.ShowView;
import lorviDex.sources.SourceSet;
import lorviDex.strips.ChannelStrip;
import lorviDex.stripvalues.SlotLayout;
import lorviDex.stripvalues.StripLazyValue;
import lorviDex.track.Track;
import lorviDex.util.Pair;
import lorviDex.util.Registry;

import java.util.ArrayList;
import java.util.List;

/** Mixer model: channel parameters, FX units, DCA groups and automix setup. */
public final class EffectProcessor extends DataSource<MixerModel> {
    /**
     * Set in initChannels. createMuteGroups, createMicInputs, createEffectBank and createSourceSet
     * read it or pass it on, so they need it set first.
     */
    public ParamSource config;
    /**
     * Created in start and handed out by optionSource.
     */
    public AutomationController automation;
    /**
     * Only set in start when not offline, so automixGroup returns null when offline and before
     * start.
     */
    private AmmSettings automixSource;

    public EffectProcessor(SetupContext ctx) {
        super(ctx);
    }

	public final void refreshRouting(int voiceMode, int dcaMode) {
		RoutingBuilder b = new RoutingBuilder(this);
		// Inputs are assigned with voiceMode and mixes with dcaMode before any send is refreshed.
		// updateRouting and fireChanged then run once, after every strip is done.
		b.assign(mixer.input, voiceMode);
		b.assign(mixer.mix, dcaMode);
		ChannelStrip[] allStrips = this.strips;
		for (ChannelStrip s : allStrips) {
			SendItem[] items = s.sendBlock.items;
			// Every send item on every strip is cast to SendTarget, so an item of any other type
			// makes this method throw ClassCastException.
			for (SendItem item : items) {
				((SendTarget)item).update(this);
			}
		}
		updateRouting();
		fireChanged();
	}

	@Override
	public final void initChannels(ChannelContext chContext) {
		config = new ParamSource();
		services.register(config);
	}

	@Override
	public final void onNotice(Notice evt, Context context) {
		// Any notice marks the data source ready; evt and context are not inspected.
		flags.ready = true;
	}

	@Override
	public final void start(Context context) {
		automation = new AutomationController(this, config);
		services.register(new FxPresets(this));
		{
			PresetsDevice presets = new PresetsDevice(this);
			presets.bind(this, config);
			services.register(presets);
		}
		// The preset services above are registered even when offline, but everything below is
		// skipped.
		if (context.settings.offline) {
			return;
		}
		new AutomationBinder(this);
		automixSource = new AmmSettings(this, config);
		automixSource.asItem().key = "automix";
		root.addChild(automixSource, false);
		// Each mix strip must hold a TapControl under busCfg, and apply runs once per strip here.
		for (ChannelStrip s : getStrips(mixer.mix)) {
			TapControl busCfg = (TapControl)s.components.get("busCfg");
			busCfg.apply();
		}
		// Phone listeners are wired only when there is at least one output channel. They attach
		// only to source strips that have an ampState, and they watch sends, gain and mute.
		if (outputChannels.length > 0) {
			PhoneEnableListener phoneEnable = new PhoneEnableListener(this);
			ChannelStrip[] sourceStrips = phoneEnable.source.strips;
			for (ChannelStrip s : sourceStrips) {
				if (s.ampState != null) {
					s.sendBlock.listeners.addListener(phoneEnable);
					s.ampState.gain.addListener(phoneEnable);
					s.ampState.muteState().addListener(phoneEnable);
				}
			}
		}
		// Neither listener is stored here. Input slots pass 0 and mix slots pass 4 as the last
		// argument.
		new SlotUpdateListener(this, mixer.input, ParamSource.inputSlots(), 0);
		new SlotUpdateListener(this, mixer.mix, ParamSource.mixSlots(), 4);
	}

	@Override
	public final Track[] createTracks() {
		// One PanelModel is shared by all three tracks, and the playback panel also receives the
		// USB panel; the tracks are returned in the order USB, playback, meter.
		PanelModel panel = new PanelModel(this);
		UsbPanel usb = new UsbPanel(this, panel);
		return new Track[]{ usb, new PlaybackPanel(this, usb, panel), new MeterPanel(this, panel) };
	}

	@Override
	public final PlaybackListener createPlaybackListener() {
		return new PlaybackHandler(this);
	}

	@Override
	public final MixerGroup automixGroup() {
		return automixSource;
	}

	@Override
	public final NodeSource createNodeSource(ChannelContext chContext) {
		return new PhoneConfigFactory(this, chContext);
	}

	@Override
	public final LazyValue createStripValue(ChannelStrip s, int i) {
		return new StripLazyValue(this, s, i);
	}

	@Override
	public final OptionSource optionSource() {
		return automation;
	}

	@Override
	public final PolicyHost createPolicyHost() {
		return new PolicyHostImpl(mixer);
	}

	@Override
	public final ShowView createShowView() {
		return new ShowPanel(this, 100);
	}

	@Override
	public final RoutingSpec createRoutingSpec() {
		return new ParamTable(this);
	}

	@Override
	public final MuteGroup[] createMuteGroups(Context context) {
		// When the dcaGrp preference is absent or false, no groups are created. Otherwise four
		// groups are built, each with a fader keyed by code 1562 and its index and a routing value
		// under dcaNameKey that starts as an empty string.
		if (!host.preferences().getBoolean("dcaGrp", false)) {
			return new MuteGroup[0];
		}
		MuteGroup[] groups = new MuteGroup[4];
		for (int i = 0; i < groups.length; ++i) {
			Parameter fader = factory.create(config.key(1562, i, 0), false);
			controls.register(fader);
			Parameter routing = factory.create(ParamSource.dcaNameKey(i), "", ParamFlags.DEFAULT);
			controls.register(routing);
			groups[i] = new MuteGroup(fader, routing, i);
		}
		return groups;
	}

	@Override
	public final EffectBank<?> createEffectBank() {
		return new EffectUnitGroup(this, config);
	}

	@Override
	public final Pair<List<MicSettings>, List<IntPair>> createMicInputs() {
		List<IntPair> rec = new ArrayList();
		// Returns one IntPair of 1 and 16 together with sixteen layouts. Only i of 14 and 15 get a
		// duration parameter; the other layouts get null.
		rec.add(new IntPair(1, 16));
		List<MicSettings> paramList = new ArrayList();
		for (int i = 0; i < 16; ++i) {
			Parameter vol = factory.createScaled(config.key(2572, i, 1), SendItem.LEVEL);
			controls.register(vol);
			Parameter pan = factory.create(config.key(2573, i, 1), false);
			controls.register(pan);
			Parameter duration = null;
			if (i >= 14) {
				duration = factory.create(config.key(2585, i, 1), false);
				controls.register(duration);
			}
			paramList.add(new SlotLayout(vol, pan, duration));
		}
		return new Pair(paramList, rec);
	}

	@Override
	public final ChannelDevice createDevice() {
		DeviceState state = new DeviceState(this);
		state.enabled = true;
		return state;
	}

	@Override
	public final SourceSet createSourceSet() {
		return new SourceRouter(this, config);
	}

	@Override
	public final ExtraState extraState() {
		// This mixer has no extra state: extraState returns null and extraCount returns 0.
		return null;
	}

	@Override
	public final int extraCount() {
		return 0;
	}

	public static Registry.Factory<ParamNode, Node<?>> nodeFactory() {
		return ParamNode::new;
	}

	@Override
	public final MixerModel createMixer() {
		return new MixerModel(host);
	}
}
