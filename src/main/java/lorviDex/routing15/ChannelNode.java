/*
 * Builds one channel strip for a channel kind and position, choosing each section from the kind id
 * and from the route numbers the GateIndex holds for that kind. Parameter names start with prefix,
 * such as "i.3.gain", and each parameter is registered as it is made. Main strips reuse work
 * through previous: the second builds on the first one's body and shares its link.
 */
package lorviDex.routing15;

import lorviDex.band.BandGroup;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.pipeline.StageBuilder;
import lorviDex.channel13.ChannelName;
import lorviDex.channel13.Compressor;
import lorviDex.channel13.Delay;
import lorviDex.channel13.EqEffect;
import lorviDex.channel13.FilterSection;
import lorviDex.channel13.GainMask;
import lorviDex.channel13.Gate;
import lorviDex.channel13.LinkedControls;
import lorviDex.channel13.MatrixStereoLink;
import lorviDex.channel13.PeakEq;
import lorviDex.channel13.RouteBuilder;
import lorviDex.channel13.StereoLink;
import lorviDex.channel14.ProcessGraph;
import lorviDex.channel6.MicSettings;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.control.ControlRegistry;
import lorviDex.routing.RoutingSpec;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.channels3.Channel;
import lorviDex.skins.Ui24Layout;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.select.SourceChoice;
import lorviDex.sources.SourceNames;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.RouteTarget;

public final class ChannelNode extends StageBuilder<ProcessGraph>
{
	public final String[] labels;
	public String prefix;
	public final GateIndex routes;
	/** The graph being built (node), its registry (timer) and its constants (settings), under the names the sections use. */
	public final ProcessGraph graph;
	public final ControlRegistry registry;
	public final RoutingSpec constants;

	public ChannelNode(ChannelFactory context, Channel c, GateIndex routes)
	{
		super(context, c);
		this.routes = routes;
		this.graph = node;
		this.registry = timer;
		this.constants = settings;
		this.prefix = baseName()+".";

		labels = SourceNames.labels(SourceNames.collect(node));
	}

	/**
	 * Scans the selectors listed for this node's kind and returns true on the first whose index
	 * matches, so duplicate entries change nothing.
	 */
	public final boolean hasRoute(int id)
	{
		for (Selector en : routes.entriesFor(target))
		{
			if (en.index==id)
				return true;
		}
		return false;
	}

	@Override
	public final void onBuilt(ChannelStrip cs)
	{
		if (target.id==0 || target.id==1)
			cs.setLink(new StereoLink(this));

		if (target.id==4)
			cs.setLink(new MatrixStereoLink(this));

		// The first main strip creates the LinkedControls and the second takes the same object
		// from previous, so one link ties both strips.
		if (target.id==6)
		{
			if (count==0)
				cs.setLink(new LinkedControls(this));
			else
				cs.setLink(previous.link);
		}
	}

	@Override
	public final void advance()
	{
		// The prefix is rebuilt after super.advance because baseName reads count and target from
		// the base class.
		super.advance();
		this.prefix = baseName()+".";
	}

	/**
	 * Kind 1 gives l.0 and l.1 for indices 0 and 1, then p.(index-2), so index 3 gives p.1. Kind 6
	 * gives m at any index. Ids not listed, such as 2 and 7, give null.
	 */
	public static String channelName(final Channel c, int index)
	{
		switch (c.id)
		{
			case 0:
				return "i."+index;
			case 1:
				if (index<=1)
					return "l."+index;
				else
					return "p."+(index-2);
			case 3:
				return "f."+index;
			case 4:
				return "a."+index;
			case 5:
				return "s."+index;
			case 6:
				return "m";
			case 8:
				return "v."+index;
			default:
				return null;
		}
	}

	private String baseName()
	{
		return channelName(target, count);
	}

	@Override
	public final Parameter<Boolean> createEnabledGate()
	{
		// Kinds 6 and 8 get no solo switch. Other kinds get a "<prefix>solo" flag, false at first,
		// registered before it is returned.
		if (target.id!=6 && target.id!=8)
		{
			Parameter<Boolean> b = node.params.create(prefix+"solo", false);
			timer.add(b);
			return b;
		}

		return null;
	}

	@Override
	public final RouteTarget createConfig()
	{
		RouteTarget e = new RouteTarget(total, target);
		e.label = prefix;
		e.selected = target.stereo;
		return e;
	}

	@Override
	public final ControlGroup createBody()
	{
		// Kind 1 positions 0 to 3 get fixed labels, so count 2 gives "Player L". Every other strip
		// joins the kind's short name and label.
		String status = (target.id==1 && count>=0 && count<4) ? (new String[]{"Line L", "Line R", "Player L", "Player R"})[count] : target.shortName+" "+label;

		// The second main channel is built on the first one's body
		if (target.id==6 && count==1)
			return new ChannelName(previous.config, status);
		ChannelName body = new ChannelName(this, status);

		// mic gain and phantom power
		if (hasRoute(7))
		{
			ProcessGraph graph = node;
			String p = prefix;
			// Gain starts at 0 within the settings' gain range. With prefix "i.3." the names are
			// "i.3.gain" and "i.3.phantom".
			Parameter<Float> gain = graph.params.floatParam(p+"gain", 0.0F, settings.gainRange);
			timer.add(gain);
			Parameter<Boolean> phantom = graph.params.create(p+"phantom", false);
			timer.add(phantom);
			body.attach(new MicSettings(gain, phantom), ParamIds.Keys.MIC);
		}

		// source and sidechain source selection
		if (hasRoute(6))
		{
			// Kind 1 gets source pickers only at positions 0 and 1; other kinds get them at every
			// position.
			if (target.id!=1 || count<=1)
			{
				ProcessGraph graph = node;
				// The default source is labels[count+1]. The handler's last argument, 0 here and 1
				// below, keeps the two bindings apart.
				Parameter src = graph.params.create(prefix+"src", labels[count+1], new Option[0]);
				timer.add(src);
				body.setSources(new ChoiceBinding(src, labels, new SourceChoice.Handler(node, total, 0)), null);

				// The sidechain default is shifted by the input width minus one, so with 64 inputs
				// position 0 starts on labels[63]. The cast needs a Ui24Layout.
				src = graph.params.create(prefix+"scsrc", labels[count+((Ui24Layout) graph.layout).input.width-1], new Option[0]);
				timer.add(src);
				body.mode = new ChoiceBinding(src, labels, new SourceChoice.Handler(node, total, 1));
			}
		}

		return body;
	}

	@Override
	public final DynamicsDevice createRaw()
	{
		// A filter section exists only with route 5. Routes 8, 1, 7 and 3 set its four flags, in
		// that order.
		if (hasRoute(5))
			return new FilterSection(this, hasRoute(8), hasRoute(1), hasRoute(7), hasRoute(3)).build();
		else
			return null;
	}

	@Override
	public final ChannelStripBuilder<?> createHeader()
	{
		RouteBuilder header = new RouteBuilder(this);
		if (hasRoute(11))
			header.matrixEnabled = true;
		if (hasRoute(14))
			header.enableSends();
		return header;
	}

	@Override
	public final Control createInput()
	{
		if (hasRoute(0))
		{
			return new Gate(this).build();
		}
		else
			return null;
	}

	@Override
	public final Control createLayer()
	{
		if (target.id==8)
			return null;
		return new Compressor(this).build();
	}

	@Override
	public final BandGroup createLayout()
	{
		if (hasRoute(2))
			return new EqEffect(this);
		else
			return null;
	}

	@Override
	public final BandShape createCondition()
	{
		if (hasRoute(3))
			return new PeakEq(this);
		else
			return null;
	}

	@Override
	public final LevelPanBase createDelay()
	{
		// Route 4 wins over route 12 when both are present, and each takes its own range from the
		// settings.
		if (hasRoute(4))
			return new Delay(this, settings.delayRange);
		else if (hasRoute(12))
			return new Delay(this, settings.altDelayRange);
		else
			return null;
	}

	@Override
	public final ChannelStrip createInitialState()
	{
		return (target.id==8) ? new ChannelStrip.Mono(false) : new ChannelStrip.Mono();
	}

	@Override
	public final ChannelGroup createGroups()
	{
		GainMask mao = new GainMask(this);

		// Mask and vca flags follow the route table
		if (hasRoute(9))
			mao.maskEnabled = true;
		if (hasRoute(10))
			mao.vcaEnabled = true;

		return mao.build();
	}

	@Override
	public final String nextName()
	{
		// The two main strips are named L and R by position; all others use the base naming.
		if (target.id==6)
			return (count==0) ? "L" : "R";
		return super.nextName();
	}

	public final String computeGate()
	{
		return target.id==6 ? (count==0?".l":".r"):"";
	}
}
