/*
 * Coordinates the saved link groups and one quick link group through two observable flags.
 * gangState marks the saved groups as running, and linkState marks the quick group as running in
 * their place. Turning linkState on stops the saved groups and starts the quick group. Turning it
 * off restarts the enabled groups if they were running before. Connection events call activate or
 * suspend, and a foreground sync remembers whether linking was on so a reconnect can resume it.
 * save and load copy group settings and quick-group scopes to and from GangConfig.
 */
package lorviDex.gang;

import lorviDex.channel6.DataSource;
import lorviDex.storage.ConfigIO;
import lorviDex.connection.ConnectionEvent;
import lorviDex.connection.ConnectionListener;
import lorviDex.connection.ConnectionNotice;
import lorviDex.connection.EventBus;
import lorviDex.dson.DsonKey;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.migration.JsonSerializer;
import lorviDex.config.BaseSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GangManager implements ConnectionListener {

  public final Parameter<Boolean> gangState = Observables.create(Boolean.FALSE);
  public final Parameter<Boolean> linkState = Observables.create(Boolean.FALSE);

  public final LinkGroup linkGroup;

  public final List<LinkGroup> groups = new ArrayList<>();
  public final GangConfig config = new GangConfig();

  public final DataSource<?> dataSource;
  public final EventBus transport;

  //if we were active when sync happened
  public boolean wasActive;

  //if we were linking when sync happened
  private boolean pending;

  public GangManager(DataSource<?> ds, EventBus transport) {
    this.dataSource = ds;
    this.transport = transport;
    // The quick group uses id -1 and mode 1 and is kept outside groups, so save stores only its
    // scopeIds.
    linkGroup = new LinkGroup(-1, ds, new LinkConfig());
    linkGroup.settings.mode = 1;
    linkGroup.settings.addDefaultScopes();

    linkState.addListener((v, s) -> {
      // Quick-group sessions are stopped on every change, so switching linkState off leaves only
      // saved groups running.
      linkGroup.stopSessions();
      if (v) {
        //we were active when link starts
        wasActive = gangState.get();
        //stop all gangs
        for (LinkGroup gang : groups) {
          gang.stopSessions();
        }

        gangState.set(false, GangManager.this);
        linkGroup.rebuildSessions();
      } else {
        if (wasActive) {
          //restart the enabled gangs
          for (LinkGroup gang : groups) {
            if (gang.settings.enabled) {
              gang.rebuildSessions();
            }
          }
          gangState.set(true, GangManager.this);
        }
      }
    });
    transport.addListener(this);
  }

  @Override
  public final void onConnectionEvent(ConnectionNotice notice, Object data) {
    ConnectionEvent event = notice.getEvent();
    if (event == ConnectionEvent.FIRST_CONNECT) {
      if (config.applyOnConnect) {
        activate();
      }
    } else if (event == ConnectionEvent.RE_CONNECTED) {
      if (wasActive) {
        activate();
      }
    } else if (event == ConnectionEvent.FOREGROUND_SYNC_START) {
      // Captured before suspend clears gangState, so RE_CONNECTED can decide whether to restart.
      wasActive = gangState.get();
      //pause the gangs while the sync runs
      suspend();
    }
  }

  private void activate() {
    // Pending linking takes precedence over restarting the saved groups.
    if (pending) {
      //resume to linking mode if we were in this before we waited for sync
      linkState.set(true, this);
    } else if (!groups.isEmpty()) {
      gangState.set(true, this);
      wasActive = true;
      for (LinkGroup gang : groups) {
        if (gang.settings.enabled) {
          gang.rebuildSessions();
        }
      }
    }
  }

  /**
   * Stops everything and waits for updates
   */
  public void suspend() {
    gangState.set(false, this);

    if (linkState.get()) {
      //we were still linking, lets wait with linking
      pending = true;
      linkState.set(false, this);
    } else {
      pending = false;
    }

    // Runs after the flag changes, so any group sessions the linkState listener restarted are
    // stopped again.
    for (LinkGroup gang : groups) {
      gang.stopSessions();
    }
  }

  /**
   * Disables a group, if all groups are disabled, we disable gang globally.
   */
  public void disableGroup(LinkGroup gang) {
    gang.stopSessions();
    gang.settings.enabled = false;

    // Returns on the first enabled group, so gangState is cleared only when none are enabled,
    // including an empty list.
    for (LinkGroup g : groups) {
      if (g.settings.enabled) {
        return;
      }
    }

    gangState.set(false, this);

  }

  public void enableGroup(LinkGroup gang) {
    gangState.set(true, this);
    gang.settings.enabled = true;
    gang.rebuildSessions();
  }

  public void save(ConfigIO io) throws IOException {
    // Rebuilt on each save, so the stored links follow the current order of groups.
    config.links.clear();
    for (LinkGroup grp : groups) {
      config.links.add(grp.settings);
    }

    //store quick gang scopes
    config.quickGang.scopeIds.clear();
    config.quickGang.scopeIds.addAll(linkGroup.settings.scopeIds);
    config.save(io);
  }

  public void load(ConfigIO io) throws IOException {
    // Stopped before clearing so no sessions keep running without a group tracking them.
    for (LinkGroup g : groups) {
      g.stopSessions();
    }

    groups.clear();
    config.load(io);
    for (int i = 0; i < config.links.size(); i++) {
      // Loaded groups get their list index as id, 0 to n-1, apart from the quick group's -1.
      LinkGroup e = new LinkGroup(i, dataSource, config.links.get(i));
      groups.add(e);
    }

    //apply quick gang
    linkGroup.settings.scopeIds.clear();
    linkGroup.settings.scopeIds.addAll(config.quickGang.scopeIds);
  }

  /**
   * Persisted to gangs.json: the connect flag, one LinkConfig per saved group, and the quick
   * group's settings.
   */
  public static final class GangConfig extends BaseSettings {

    @DsonKey(name = "applyOnConnect")
    public boolean applyOnConnect;

    @DsonKey(name = "links")
    final List<LinkConfig> links = new ArrayList<>();

    @DsonKey(name = "quickGang")
    LinkConfig quickGang = new LinkConfig();

    @Override
    public final JsonSerializer createMigrations() {
      return new JsonSerializer();
    }

    @Override
    public final String getFileName() {
      return "gangs.json";
    }
  }

}
