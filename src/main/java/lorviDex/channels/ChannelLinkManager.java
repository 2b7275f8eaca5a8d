package lorviDex.channels;

import lorviDex.channel15.ChannelLinkState;
import lorviDex.channel6.DataSource;
import lorviDex.connection.ConnectionEvent;
import lorviDex.connection.ConnectionListener;
import lorviDex.connection.ConnectionNotice;
import lorviDex.mixer9.DanteMixerApp;
import lorviDex.paths.PortPaths;
import lorviDex.surface.CustomSurface;
import lorviDex.sync.Session;

/**
 * Manages 10 channel link strips.
 * Listens for link group changes on the mixer's channels and rebuilds param links per link strip.
 */
@CustomSurface(name = "links")
public class ChannelLinkManager implements ConnectionListener
{
	/**
	 * Strips are numbered 1 to 10 (index is ch + 1); a groupId of 0 or above 10 matches no strip.
	 */
	public final ChannelStrip[] strips = new ChannelStrip[10];
	public final DataSource<?> model;

	public ChannelLinkManager (DanteMixerApp model, PortPaths paths)
	{
		super();
		this.model = model;

		for (int ch = 0; ch < 10; ch++)
			strips[ch] = new ChannelStrip(ch + 1, model);

		// Listen for grouping changes on all channels.
		// When a channel is assigned/unassigned to a group, update strip membership lists.
		// Guard: skip channels without link state and channels that belong to a port pair.
		for (lorviDex.strips.ChannelStrip strip : model.channels)
		{
			final ChannelLinkState link = (ChannelLinkState) strip.link;
			// Channels without link state or belonging to a port pair never join a strip;
			// resyncStrip applies the same rule.
			if (link != null && link.getPortPair() == null)
			{
				final lorviDex.strips.ChannelStrip s = strip;
				// Moves the channel to the strip whose index equals the new group and drops it
				// from all others; sessions are rebuilt only on active strips.
				link.groupId.addListener((v, l) -> {
					int newChannel = link.groupId.getValue();
					for (ChannelStrip cs : strips)
					{
						// The contains check stops a channel from being added twice, since
						// addParam does not check.
						boolean wasLinked = cs.linkedParams.contains(s);
						if (!wasLinked && cs.index == newChannel)
							cs.addParam(s);
						if (wasLinked && cs.index != newChannel)
						{
							cs.linkedParams.remove(s);
							if (cs.active)
								cs.rebuildLinks();
						}
					}
				});
			}
		}

		// When a group's enabled flag changes, do a full resync of that strip
		// from the actual channels to ensure correct memberships.
		for (ChannelStrip unit : strips)
			for (ChannelStrip.ParamGroup g : unit.groups)
				g.enabled.addListener((v, bl) -> resyncStrip(unit));

		// Listen for connection events to start/stop syncing
		model.connection.listeners().add(this);
	}

	/**
	 * Unsubscribe from connection events.
	 */
	private void unsubscribe ()
	{
		model.connection.listeners().remove(this);
	}

	/**
	 * Clear and re-populate a strip's linkedParams from the actual channels,
	 * then rebuild sessions. Used on enabled-flag changes and connection.
	 */
	private void resyncStrip (ChannelStrip target)
	{
		// Deactivate (tears down sessions), clear, repopulate, reactivate
		target.deactivate();
		for (Session s : target.pendingLinks)
			s.close();
		target.pendingLinks.clear();
		// Repopulating in model.channels order makes the first matching channel the primary in
		// rebuildLinks.
		target.linkedParams.clear();
		for (lorviDex.strips.ChannelStrip s : model.channels)
		{
			ChannelLinkState link = (ChannelLinkState) s.link;
			if (link == null)
				continue;
			if (link.getPortPair() != null)
				continue;
			if (target.index == link.groupId.getValue())
				target.addParam(s);
		}
		target.activate();
	}

	/**
	 * Incremental update when a single channel changes group.
	 */
	private void updateStripLinks (lorviDex.strips.ChannelStrip strip, ChannelLinkState link)
	{
		int newChannel = link.groupId.getValue();
		for (ChannelStrip cs : strips)
		{
			boolean wasLinked = cs.linkedParams.contains(strip);
			if (!wasLinked && cs.index == newChannel)
				cs.addParam(strip);
			if (wasLinked && cs.index != newChannel)
			{
				cs.linkedParams.remove(strip);
				if (cs.active)
					cs.rebuildLinks();
			}
		}
	}

	// ---------------------------------------------------------------------------
	// ConnectionListener
	// ---------------------------------------------------------------------------

	@Override public void onConnectionEvent (ConnectionNotice notice, Object data)
	{
		ConnectionEvent event = notice.getEvent();

		// Sessions dropped at foreground sync start are only rebuilt on the next connect,
		// reconnect or enabled-flag change.
		if (event == ConnectionEvent.FIRST_CONNECT || event == ConnectionEvent.RE_CONNECTED)
			resyncAllStrips();
		else if (event == ConnectionEvent.FOREGROUND_SYNC_START)
			deactivateAll();
	}

	/**
	 * Resync all strips from the actual channel group assignments and activate them.
	 */
	private void resyncAllStrips ()
	{
		for (ChannelStrip unit : strips)
		{
			resyncStrip(unit);
			unit.activate();
		}
	}

	private void deactivateAll ()
	{
		for (ChannelStrip unit : strips)
			unit.deactivate();
	}
}
