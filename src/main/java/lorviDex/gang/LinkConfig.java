package lorviDex.gang;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public final class LinkConfig {

  /**
   * List of channel ids that are linked.
   */
  @DsonKey(name = "channelIds")
  public List<Integer> channelIds = new ArrayList<>();

  /**
   * List of scope ids that are linked via this group
   * see ScopeRegistry
   */
  @DsonKey(name = "scopeIds")
  public List<Integer> scopeIds = new ArrayList<>();

  /**
   * If this is true, sessions for the config are started when gangs are activated
   */
  @DsonKey(name = "enabled")
  public boolean enabled;

  public int mode = 0;

  /**
   * Add a bunch of default scopes.
   */
  public void addDefaultScopes() {
    scopeIds.add(2);
    scopeIds.add(9);
    scopeIds.add(3);
    scopeIds.add(4);
    scopeIds.add(5);
    scopeIds.add(6);
    scopeIds.add(7);
    scopeIds.add(8);
    scopeIds.add(11);
  }
}
