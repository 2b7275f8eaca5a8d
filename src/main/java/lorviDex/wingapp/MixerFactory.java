/*
 * Host adapter built on a new MusicTribeDesk; each createPanel call wraps the given game state and
 * this adapter's capabilities in a fresh MixerDevice.
 */
package lorviDex.wingapp;

import lorviDex.tribedesk.MusicTribeDesk;
import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.state.GameState;
import lorviDex.wingdevice.MixerDevice;

public final class MixerFactory extends HostAdapter
{
  public MixerFactory()
  {
    super(new MusicTribeDesk());
  }

  @Override
  public NodeFactory createPanel(GameState state)
  {
    return new MixerDevice(state, getCapabilities());
  }
}
