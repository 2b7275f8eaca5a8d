/*
 * Acts as the default data source for a mixer graph: factory methods supply the layout, renderer,
 * gate index, tracks, routing, effects, mute groups and mic inputs, and subclasses replace some of
 * them. createNodeSource builds the channel factory and the group strips that stripsFor and
 * stripFor read, so it must run before any group lookup. start creates the renderer that
 * optionSource returns and pushes its name setting into the strips. Sends address ordinary strips
 * by non-negative bus index and group strips by negative index.
 */
package lorviDex.channel14;

import lorviDex.util.Pair;
import lorviDex.param.Parameter;
import lorviDex.options.Option;
import lorviDex.values.BitParameter;
import lorviDex.channel13.ChannelName;
import lorviDex.channel13.StereoLink;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.channel6.MixerBase;
import lorviDex.observable.Observables;
import lorviDex.strips.ChannelStrip;
import lorviDex.device2.Device;
import lorviDex.channels3.Channel;
import lorviDex.channels3.Element;
import lorviDex.routing.RoutingSpec;
import lorviDex.effects.EffectBank;
import lorviDex.effects5.FxRack;
import lorviDex.gating.GateIndex;
import lorviDex.layers.DefaultLayerFactory;
import lorviDex.layers.LayerFactory;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.listeners.GraphPlaybackListener;
import lorviDex.meters.Meter;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.pipeline.NodeSource;
import lorviDex.playback.PlaybackListener;
import lorviDex.analysis.Analyzer;
import lorviDex.analyzer.RtaAnalyzer;
import lorviDex.render.FullRenderer;
import lorviDex.render.Renderer;
import lorviDex.render.StripValue;
import lorviDex.routes.ProcessRoutingSpec;
import lorviDex.routing15.ChannelFactory;
import lorviDex.routing15.RouteSetTwo;
import lorviDex.send2.SendItem;
import lorviDex.sends.SendTarget;
import lorviDex.skins.SendMuteHandler;
import lorviDex.skins.Ui24Layout;
import lorviDex.track.Track;
import lorviDex.tracks.AuxTrack;
import lorviDex.tracks.BusTrack;
import lorviDex.tracks.ChannelTrack;
import lorviDex.options.OptionSource;
import lorviDex.context.ChannelContext;
import lorviDex.session.Context;
import lorviDex.view.ViewModel;
import lorviDex.views.GraphViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessGraph extends DataSource<MixerBase>
{
	public ProcessGraph(final Device dev)
	{
		super(dev);
	}

	@Override
	public final LayerFactory createLayerFactory()
	{
		// The layout is cast to Ui24Layout, so any subclass layout must be one; the channels are
		// listed in a fixed order from inputs to masters.
		List<Channel> channels = new ArrayList<>();
		channels.add(((Ui24Layout)layout).inputs);
		channels.add(((Ui24Layout)layout).auxInputs);
		channels.add(((Ui24Layout)layout).groups);
		channels.add(((Ui24Layout)layout).fxReturns);
		channels.add(((Ui24Layout)layout).outputs);
		channels.add(((Ui24Layout)layout).auxOutputs);
		channels.add(((Ui24Layout)layout).buses);
		channels.add(((Ui24Layout)layout).masters);

		return new DefaultLayerFactory(this, channels);
	}

	/**
	 * Synchronized, so the routing update, change event and stereo re-send pass do not interleave
	 * with other synchronized calls on this graph.
	 */
	public final synchronized void refreshNodes()
	{
		updateRouting();
		fireChanged();
		for(ChannelStrip s : strips)
		{
			// Only active strips whose link is an unlinked StereoLink are touched; all others are
			// skipped.
			if(!s.isActive()) continue;
			if(!(s.link instanceof StereoLink)) continue;
			StereoLink stereo = (StereoLink)s.link;
			if(stereo.linked) continue;

			// Re-send index 0 by stepping through -1 so listeners see a change.
			stereo.linked = true;
			// An index other than 0 is left alone, but linked is still set back to false for every
			// strip that reaches this point.
			if(stereo.stereoIndex.get().intValue() == 0)
			{
				stereo.stereoIndex.set(-1, null);
				stereo.stereoIndex.set(0, null);
			}
			stereo.linked = false;
		}
	}

	/**
	 * Holds one strip per group channel; it is null until createNodeSource runs.
	 */
	ChannelStrip[] groupStrips;

	@Override
	public final List<ChannelStrip> stripsFor(final Element target)
	{
		// Target id 2 is answered from the group strips, and every other target falls through to
		// the base lookup.
		if(target.id == 2) return Arrays.asList(groupStrips);
		return super.stripsFor(target);
	}

	private Renderer renderer;

	@Override
	public void start(final Context s)
	{
		// optionSource returns this renderer, so it is null until start runs.
		renderer = createRenderer();

		for(ChannelStrip strip : strips)
		{
			// Only strips whose config has entries are cast to ChannelName and receive the
			// renderer's name flag.
			if(strip.config.entries().length > 0)
				((ChannelName)strip.config).enabled = renderer.namesEnabled;
		}

		// Read-only sessions stop here, before the send-mute handler is constructed.
		if(s.settings.readOnly) return;
		new SendMuteHandler(this);
	}

	protected Renderer createRenderer()
	{
		return new FullRenderer(this);
	}

	@Override
	public final NodeSource createNodeSource(final ChannelContext shape)
	{
		ChannelFactory result = new ChannelFactory(this,
		                                           shape,
		                                           createGateIndex());

		// Sized to the layout's group width, with each strip taken from the new factory's pool, so
		// any earlier group strips are replaced.
		groupStrips = new ChannelStrip[((Ui24Layout)layout).groups.width];
		for(int i = 0; i < groupStrips.length; i++)
		{
			groupStrips[i] = result.pool.build();
		}

		return result;
	}

	protected GateIndex createGateIndex()
	{
		return new RouteSetTwo(layout);
	}

	@Override
	public LazyValue createStripValue(final ChannelStrip strip,
	                             @LazyValue.Tag final int type)
	{
		return new StripValue(this, strip, type);
	}

	@Override
	public OptionSource optionSource()
	{
		return renderer;
	}

	protected Ui24Layout createLayout()
	{
		return new Ui24Layout();
	}

	/**
	 * For example, busIndex -1 maps to groupStrips[0] and -3 to groupStrips[2], while 0 and above
	 * index strips directly.
	 */
	@Override
	public final ChannelStrip stripFor(final SendItem send)
	{
		// negative bus indices address the group strips
		if(send.busIndex < 0)
			return groupStrips[-send.busIndex - 1];
		else return strips[send.busIndex];
	}

	@Override
	public final SendTarget sendTarget(final ChannelStrip src,
	                                   final int event)
	{
		// A source and event with no matching send yield SendTarget.none().
		SendItem send = findSend(src, event);
		if(send == null) return SendTarget.none();

		//noinspection UnnecessaryLocalVariable
		int busIndex = send.busIndex;
		// Group sends never carry pan automation; ordinary sends carry it only when the target
		// strip has a link whose active value is true.
		if(busIndex < 0)
		{
			return new SendTarget(send,
			                      send.levelAutomation,
			                      send.onAutomation,
			                      null,
			                      send);
		}
		else
		{
			ChannelStrip target = strips[busIndex];
			return new SendTarget(send,
			                      send.levelAutomation,
			                      send.onAutomation,
			                      target.link != null &&
			                      target.link.active.get() ?
			                              send.panAutomation :
			                              null,
			                      send);
		}
	}

	@Override
	public Track[] createTracks()
	{
		return new Track[]{new ChannelTrack(this),
				new BusTrack(this),
				new AuxTrack(this)};
	}

	@Override
	public final ViewModel createViewModel()
	{
		return new GraphViewModel(this);
	}

	@Override
	public RoutingSpec createRoutingSpec()
	{
		return new ProcessRoutingSpec(this);
	}

	@Override
	public EffectBank<?> createEffectBank()
	{
		return new FxRack(this);
	}

	@Override
	public final MuteGroup[] createMuteGroups(final Context s)
	{
		// One shared mask parameter, starting at 0, holds the on bit of every group.
		Parameter mask = params.create("mgmask", 0);
		registry.register(mask);

		MuteGroup[] groups = new MuteGroup[8];
		// Only ids 0 to 5 get named, registered name parameters; id 3, for example, uses bit value
		// 1 << 3 = 8 and key "mg.3.name".
		for(int id = 0; id < 6; id++)
		{
			Parameter name = params.create("mg." + id + ".name",
			                                     "",
			                                     ChannelName.nameLimit);
			registry.register(name);
			groups[id] = new MuteGroup(new BitParameter(mask, 1 << id),
			                           name,
			                           id);
		}
		// bits 22 and 23 of the mask hold the FX mute and the global mute
		MuteGroup fxMute = new MuteGroup(new BitParameter(mask, 1 << 22),
		                                 Observables.of("Mute FX", new Option[]{ChannelName.nameLimit}),
		                                 6);
		// The two fixed groups are marked enabled and take their names from fixed observables
		// rather than parameters.
		fxMute.enabled = true;
		groups[6] = fxMute;
		MuteGroup muteAll = new MuteGroup(new BitParameter(mask, 1 << 23),
		                                  Observables.of("Mute All", new Option[]{ChannelName.nameLimit}),
		                                  7);
		muteAll.enabled = true;
		groups[7] = muteAll;
		return groups;
	}

	@Override
	public Pair<List<MicSettings>, List<IntPair>> createMicInputs()
	{
		List<MicSettings> mics = new ArrayList<>();
		// Creates twenty inputs keyed "hw.0" to "hw.19", each with a gain starting at 0.0 on
		// routing.gainRange and a phantom flag that starts off.
		for(int i = 0; i < 20; i++)
		{
			Parameter gain = params.create("hw." + i + ".gain", 0.0f,
			                                    routing.gainRange);
			registry.register(gain);
			Parameter phantom = params.create("hw." + i + ".phantom", false);
			registry.register(phantom);
			mics.add(new MicSettings(gain, phantom));
		}
		// The second element is null, unlike ChannelGraph's empty list.
		return new Pair<>(mics, null);
	}

	@Override
	public final Analyzer createAnalyzer()
	{
		return new RtaAnalyzer(this);
	}

	@Override
	public final Meter createMeter()
	{
		// Returns null, so this graph provides no meter.
		return null;
	}

	@Override
	public final int featureMask()
	{
		return 31;
	}

	@Override
	public MixerBase createMixer()
	{
		// Each call builds a new layout via createLayout, so a subclass that overrides
		// createLayout changes the mixer as well.
		return createLayout();
	}

	@Override
	public final PlaybackListener createPlaybackListener()
	{
		return new GraphPlaybackListener(this);
	}
}
