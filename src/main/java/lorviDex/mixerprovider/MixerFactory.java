/*
 * Host adapter backed by a new SoundcraftMixer; each createPanel call builds a fresh
 * MixerProcessorProvider from the given state and this adapter's capabilities.
 */
package lorviDex.mixerprovider;

import lorviDex.node.NodeFactory;
import lorviDex.soundcraftmixer.SoundcraftMixer;
import lorviDex.state.GameState;
import lorviDex.model4.HostAdapter;

public final class MixerFactory extends HostAdapter {
  public MixerFactory()
  {
    super(new SoundcraftMixer());
  }

  @Override
  public final NodeFactory createPanel(GameState state)
  {
    return new MixerProcessorProvider(state,getCapabilities());
  }
}
