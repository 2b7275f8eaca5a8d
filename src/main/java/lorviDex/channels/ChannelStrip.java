/*
 * Builds one link strip: a list of parameter groups, each with its own enabled flag registered in
 * the control registry and an item filter, plus the pairwise sessions among the channels assigned
 * to the strip. As an ItemFilter, the strip keeps any item that at least one enabled group keeps.
 * Membership changes through addParam, and sessions exist only while the strip is active.
 * rebuildLinks closes the old sessions before it makes new ones, and deactivate closes them all
 * but keeps the membership, so a later activate rebuilds the same pairs.
 */
package lorviDex.channels;

import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelSlot;
import lorviDex.channel6.DataSource;
import lorviDex.params.ParameterFactory;
import lorviDex.control.ControlRegistry;
import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.MenuItem;
import lorviDex.mixer9.DanteMixerApp;
import lorviDex.param.Parameter;
import lorviDex.paths.PortPaths;
import lorviDex.strips.ItemFilter;
import lorviDex.sync.Session;
import lorviDex.sync.SessionState;

import java.util.ArrayList;
import java.util.List;

import static lorviDex.menu.PathJoiner.joinPath;

/**
 * Manages one channel link strip: its parameter group list and the pairwise
 * sessions between all channels assigned to this strip.
 */
public final class ChannelStrip implements ItemFilter
{
	public final int index;
	/**
	 * The fixed groups come first, then one group per FX, Mix and Matrix bus, and excludeItem
	 * scans them in that order.
	 */
	public final List<ParamGroup> groups = new ArrayList<>();

	/** Channels currently assigned to this strip. */
	final List<lorviDex.strips.ChannelStrip> linkedParams = new ArrayList<>();

	/** Pairwise sessions rebuilt when membership or enabled flags change. */
	final List<Session> pendingLinks = new ArrayList<>();

	/** Whether sessions are kept built for this strip. */
	boolean active = false;

	private final DataSource<?> model;

	ChannelStrip (int index, DanteMixerApp model)
	{
		super();
		this.index = index;
		this.model = model;

		// Every group flag is created as a Boolean parameter under this strip's link path with a
		// default of true, so each group starts enabled.
		ControlRegistry reg = model.getRegistry();
		ParameterFactory pf = model.parameters;

		// Group definitions: each group has an enabled flag and a filter for the items it covers
		groups.add(new ParamGroup("Gain", pf.create(PortPaths.getChannelLinkPath(index) + "/HeadAmp/Gain", true), (id, tree) -> {
			ParamIds.HeadAmp prefix;
			return !id.startsWith((prefix = null).gain.key + ".");
		}));
		groups.add(new ParamGroup("Trim", pf.create(PortPaths.getChannelLinkPath(index) + "/ChannelGain", true), (id, tree) -> {
					ParamIds.Preamp gi;
					return !id.equals(joinPath("preamp", (gi = null).trim));
})); groups.add(new ParamGroup("Hpf", pf.create(PortPaths.getChannelLinkPath(index) + "/Filters", true), (id, tree) -> {
			// The Hpf group keeps only ids that start with "preamp" joined to "filter".
			String key = joinPath("preamp", "filter");
			return !id.startsWith(key);
		}));
		groups.add(new ParamGroup("EQ", pf.create(PortPaths.getChannelLinkPath(index) + "/EQ", true), (id, tree) -> {
			// The EQ group keeps ids that start with "peq" or "geq" and excludes everything else.
			if (id.startsWith("peq") || id.startsWith("geq"))
				return false;
			return true;
		}));
		groups.add(new ParamGroup("Gate", pf.create(PortPaths.getChannelLinkPath(index) + "/Gate", true), (id, tree) -> {
			if (id.startsWith("gate."))
				return false;
			return true;
		}));
		groups.add(new ParamGroup("Comp", pf.create(PortPaths.getChannelLinkPath(index) + "/Comp", true), (id, tree) -> {
			if (id.startsWith("dyn."))
				return false;
			return true;
		}));
		// These shared flags are read by the per-bus FX send filters below, one flag for the on
		// state and one for the send level.
		Parameter<Boolean> fxSendOn = pf.create(PortPaths.getChannelLinkPath(index) + "/FXSend", true);
		Parameter<Boolean> fxOn = pf.create(PortPaths.getChannelLinkPath(index) + "/FXOn", true);
		// These two filters exclude every item, so turning these flags on keeps items only through
		// the per-bus SendFilters that read them.
		groups.add(new ParamGroup("FX Send", fxSendOn, (id, tree) -> true));
		groups.add(new ParamGroup("FX Send On", fxOn, (id, tree) -> true));
		Parameter<Boolean> mixSendOn = pf.create(PortPaths.getChannelLinkPath(index) + "/MixSend", true);
		Parameter<Boolean> mixOn = pf.create(PortPaths.getChannelLinkPath(index) + "/MixOn", true);
		groups.add(new ParamGroup("Mix Send", mixSendOn, (id, tree) -> true));
		groups.add(new ParamGroup("Mix Send On", mixOn, (id, tree) -> true));
		Parameter<Boolean> matrixSendOn = pf.create(PortPaths.getChannelLinkPath(index) + "/MatrixSend", true);
		Parameter<Boolean> matrixOn = pf.create(PortPaths.getChannelLinkPath(index) + "/MatrixOn", true);
		groups.add(new ParamGroup("Matrix Send", matrixSendOn, (id, tree) -> true));
		groups.add(new ParamGroup("Matrix Send On", matrixOn, (id, tree) -> true));
		groups.add(new ParamGroup("Fader", pf.create(PortPaths.getChannelLinkPath(index) + "/Fader", true), (id, tree) -> {
			// The Fader group keeps only the one id equal to mix joined with level, and Mute and
			// Pan/Routing below follow the same pattern.
			if (!id.equals(joinPath(ParamIds.mix, ParamIds.level)))
				return true;
			return false;
		}));
		groups.add(new ParamGroup("Mute", pf.create(PortPaths.getChannelLinkPath(index) + "/ChannelOn", true), (id, tree) -> {
					if (!id.equals(joinPath(ParamIds.mix, ParamIds.mixKeys.on)))
						return true;
					return false;
		}));
		// This filter excludes every item, so its flag is registered but keeps nothing through
		// excludeItem.
		groups.add(new ParamGroup("Mute Groups", pf.create(PortPaths.getChannelLinkPath(index) + "/MuteAssignment", true), (id, tree) -> true));
		groups.add(new ParamGroup("Pan/Routing", pf.create(PortPaths.getChannelLinkPath(index) + "/PanRouting", true), (id, tree) -> {
			if (!id.equals(joinPath(ParamIds.mix, ParamIds.mixKeys.pan)))
				return true;
			return false;
		}));
		groups.add(new ParamGroup("Delay", pf.create(PortPaths.getChannelLinkPath(index) + "/Delay", true), (id, tree) -> {
			if (!id.startsWith(ParamIds.delay))
				return true;
			return false;
		}));

		// Per-bus FX/Mix/Matrix sends with ON/send-level sub-properties
		for (int f = 0; f < model.mixer.fxSend.width; f++)
		{
			// Group names count from 1, while the flag path uses the zero-based bus number, so
			// with two FX sends the groups are "FX 1" at ToFX,0 and "FX 2" at ToFX,1.
			groups.add(new ParamGroup("FX " + (f + 1),
					pf.create(PortPaths.getChannelLinkPath(index) + "/ToFX," + f + "/On", true),
					new SendFilter(model, model.mixer.fxSend, f, fxOn, fxSendOn)));
		}
		for (int m = 0; m < model.mixer.mix.width; m++)
		{
			groups.add(new ParamGroup("Mix " + (m + 1),
					pf.create(PortPaths.getChannelLinkPath(index) + "/ToMix," + m + "/On", true),
					new SendFilter(model, model.mixer.mix, m, mixOn, mixSendOn)));
		}
		for (int mt = 0; mt < model.mixer.matrix.width; mt++)
		{
			groups.add(new ParamGroup("Matrix " + (mt + 1),
					pf.create(PortPaths.getChannelLinkPath(index) + "/ToMatrix," + mt + "/On", true),
					new SendFilter(model, model.mixer.matrix, mt, matrixOn, matrixSendOn)));
		}

		// Register every group's enabled flag with the control registry.
		for (ParamGroup unit : groups)
			reg.register(unit.enabled);
	}

	/**
	 * Rebuild pairwise sessions from current linkedParams membership.
	 * The first linked channel is paired with each of the others.
	 */
	final void rebuildLinks ()
	{
		// Old sessions are closed before the list is cleared, so no session stays open without
		// being tracked.
		for (Session s : pendingLinks)
			s.close();
		pendingLinks.clear();

		// With zero or one channel there is nothing to pair, so the list stays empty.
		if (linkedParams.size() < 2)
			return;

		// The channels form a star around the first one: four linked channels give three sessions,
		// 0–1, 0–2 and 0–3.
		lorviDex.strips.ChannelStrip primary = linkedParams.get(0);
		for (int i = 1; i < linkedParams.size(); i++)
		{
			lorviDex.strips.ChannelStrip secondary = linkedParams.get(i);
			// Each session gets this strip, so it has the strip's group filter. Mode, options and
			// the disabled state are set before the sync, and passive is set only after it.
			Session session = new Session(model, primary, secondary, new SessionState(), this);
			session.setMode(1);
			session.setOptions(false, false);
			session.setEnabled(false);
			session.sync();
			session.setPassive(true);
			pendingLinks.add(session);
		}
	}

	/** Add a channel to this strip and rebuild sessions if active. */
	public final void addParam (lorviDex.strips.ChannelStrip strip)
	{
		// Nothing checks for duplicates, so adding a channel twice gives it two entries.
		linkedParams.add(strip);
		if (active)
			rebuildLinks();
	}

	/** Activate this strip and build its sessions. */
	public final void activate ()
	{
		// The flag is set before the rebuild so that later addParam calls also rebuild sessions.
		active = true;
		rebuildLinks();
	}

	/** Tear down all sessions for this strip. */
	public final void deactivate ()
	{
		// Once inactive, addParam only records membership, and the sessions wait for activate.
		active = false;
		for (Session unit : pendingLinks)
			unit.close();
		pendingLinks.clear();
	}

	/**
	 * ItemFilter implementation: returns true (exclude) if no enabled group matches.
	 */
	@Override public boolean excludeItem (String itemKey, MenuItem itemTree)
	{
		// An item is kept as soon as one enabled group's filter keeps it, so with every group
		// disabled all items are excluded.
		for (ParamGroup g : groups)
			if (g.enabled.getValue() && !g.filter.excludeItem(itemKey, itemTree))
				return false;
		return true;
	}

	/**
	 * A group of related parameters with an enabled flag.
	 */
	public static class ParamGroup
	{
		public final String name;
		public final Parameter<Boolean> enabled;
		public final ItemFilter filter;

		ParamGroup (String name, Parameter<Boolean> enabled, ItemFilter filter)
		{
			super();
			this.name = name;
			this.enabled = enabled;
			this.filter = filter;
		}
	}

	/** Item filter for per-destination send groups (FX/Mix/Matrix).
	 *  Resolves the global send index from the bus type and index at construction time. */
	static class SendFilter implements ItemFilter
	{
		/**
		 * This is the bus's position counted across all send slots of the input type, fixed at
		 * construction.
		 */
		private final int sendIndex;
		private final Parameter<Boolean> onFlag;
		private final Parameter<Boolean> sendFlag;

		SendFilter (DanteMixerApp model, Channel type, int busIndex,
				Parameter<Boolean> onFlag, Parameter<Boolean> sendFlag)
		{
			super();
			this.onFlag = onFlag;
			this.sendFlag = sendFlag;
			int idx = busIndex;
			// The widths of the slots before the matching type are added up. For example, with
			// slots mix(6), fxSend(2), matrix(2), FX bus 1 gives 6 + 1 = 7. If the type is never
			// found, all the slot widths are added.
			for (ChannelSlot slot : model.mixer.input.slots)
			{
				if (slot.channel == type)
					break;
				idx += slot.channel.width;
			}
			this.sendIndex = idx;
		}

		@Override public boolean excludeItem (String iPath, MenuItem iTree)
		{
			String prefix = joinPath(ParamIds.mix, "sends", sendIndex) + ".";
			// The on flag keeps items under this send's on key and the send flag keeps items under
			// its level key, and anything else is excluded.
			if (onFlag.getValue() && iPath.startsWith(prefix + ParamIds.on))
				return false;
			if (sendFlag.getValue() && iPath.startsWith(prefix + ParamIds.level))
				return false;
			return true;
		}
	}
}
