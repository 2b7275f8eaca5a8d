/*
 * Narrows ProcessGraph to a smaller channel setup by overriding its factory methods: a Ui12Layout,
 * a basic Renderer, channel and bus tracks without an aux track, a RouteSetOne gate index and
 * FxRackBase effects. Several hooks return fixed answers: no option source, a strip value that
 * ignores its type, and empty mic lists.
 */
package lorviDex.channel14;

import lorviDex.util.Pair;
import lorviDex.channel6.MicSettings;
import lorviDex.channel6.MixerBase;
import lorviDex.strips.ChannelStrip;
import lorviDex.device2.Device;
import lorviDex.effects.EffectBank;
import lorviDex.effects5.FxRackBase;
import lorviDex.gating.GateIndex;
import lorviDex.lazy.IntPair;
import lorviDex.lazy.LazyValue;
import lorviDex.render.BasicStripValue;
import lorviDex.render.Renderer;
import lorviDex.routes.ChannelRoutingSpec;
import lorviDex.routing15.RouteSetOne;
import lorviDex.routing.RoutingSpec;
import lorviDex.track.Track;
import lorviDex.tracks.BusTrack;
import lorviDex.tracks.ChannelTrack;
import lorviDex.skins.Ui12Layout;
import lorviDex.skins.Ui24Layout;
import lorviDex.options.OptionSource;

import java.util.ArrayList;
import java.util.List;

public class ChannelGraph extends ProcessGraph
{
	public ChannelGraph(final Device dev)
	{
		super(dev);
	}

	@Override
	protected final Renderer createRenderer()
	{
		return new Renderer(this);
	}

	@Override
	protected Ui24Layout createLayout()
	{
		// GroupGraph overrides this again, so the layout type follows the most specific subclass.
		return new Ui12Layout();
	}

	@Override
	public Track[] createTracks()
	{
		return new Track[]{new ChannelTrack(this),
				new BusTrack(this)};
	}

	@Override
	public final RoutingSpec createRoutingSpec()
	{
		return new ChannelRoutingSpec(this);
	}

	@Override
	public final EffectBank<?> createEffectBank()
	{
		return new FxRackBase(this);
	}

	@Override
	protected final GateIndex createGateIndex()
	{
		return new RouteSetOne(layout);
	}

	@Override
	public final OptionSource optionSource()
	{
		// Returns null instead of the renderer that ProcessGraph hands out, so callers here get no
		// option source.
		return null;
	}

	@Override
	public final LazyValue createStripValue(final ChannelStrip strip,
	                                   final int type)
	{
		// The type argument is ignored, so every strip gets the same kind of value.
		return new BasicStripValue(strip);
	}

	@Override
	public final Pair<List<MicSettings>, List<IntPair>> createMicInputs()
	{
		// Both lists are empty but non-null, unlike ProcessGraph, which returns null for the
		// second list.
		return new Pair<>(new ArrayList<>(),
		                  new ArrayList<>());
	}

	@Override
	public MixerBase createMixer()
	{
		// Returns a fresh layout from createLayout on each call.
		return createLayout();
	}
}
