package lorviDex.gang;

import lorviDex.channel6.DataSource;
import lorviDex.itemtree.MenuItem;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.ItemFilter;
import lorviDex.scope.ScopeRegistry;
import lorviDex.sync.Session;
import lorviDex.sync.SessionState;

import java.util.ArrayList;
import java.util.List;

/**
 * A linking group that links strips between different channels via
 * Sessions. A filter is used to only show parameters from the configured
 * scopes. If sessions are started, only items matching those scopes will pass
 * the filter.
 */
public class LinkGroup implements ItemFilter {

  private final DataSource<?> source;
  private final SessionState state;
  public LinkConfig settings;

  private final List<Session> sessions = new ArrayList<>();

  private final List<ScopeRegistry> activeScopes = new ArrayList<>();
  public final int groupId;

  public LinkGroup(int groupId, DataSource<?> source, LinkConfig settings) {
    state = new SessionState();
    this.groupId = groupId;
    this.source = source;
    this.settings = settings;
  }

  public final boolean hasSessions() {
    return !sessions.isEmpty();
  }

  /**
   * Creates a filter with the scopes from the config and, if no sessions
   * exist yet, creates sessions between the first channel and each of the
   * other channels.
   * The registered scopes will be used to filter before sessions are created.
   */
  public final void rebuildSessions() {
    activeScopes.clear();

    ScopeRegistry sr = ScopeRegistry.getInstance();
    assert sr != null;

    //get active scopes, without scopes that don't exist
    for (int scopeId : settings.scopeIds) {
      ScopeRegistry scope = sr.getScope(scopeId);
      if (scope == null) {
        continue;
      }
      activeScopes.add(scope);
    }

    if (!sessions.isEmpty()) {
      return;
    }

    //get channel ids and link the first channel with each of the others
    List<Integer> channelIds = settings.channelIds;
    if (channelIds.size() < 2) {
      return;
    }

    int id = channelIds.get(0);
    if (id < 0 || id >= source.strips.length) {
      return;
    }

    //create sessions
    ChannelStrip channelA = source.strips[id];

    for (int i = 1; i < channelIds.size(); i++) {
      id = channelIds.get(i);
      if (id < 0 || id >= source.strips.length) {
        continue;
      }

      ChannelStrip channelB = source.strips[id];
      Session session = new Session(source, channelA, channelB, state, this);
      session.setDirections(true, true);
      session.setSyncOnStart(true);
      session.setMode(settings.mode);
      session.setActive(true);
      sessions.add(session);
    }

  }

  public final void stopSessions() {
    for (Session s : sessions) {
      s.stop();
    }
    sessions.clear();
  }

  /**
   * we get the scope of the item, if its in one of the groups scopes we
   * include the item.
   */
  @Override
  public boolean excludeItem(String channel, MenuItem item) {
    int scope = item.getCategory();
    for (int i = 0; i < activeScopes.size(); i++) {
      ScopeRegistry reg = activeScopes.get(i);
      if (reg.contains(scope)) {
        return false;
      }
    }
    return true;
  }

}
