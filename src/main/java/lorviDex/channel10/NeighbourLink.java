package lorviDex.channel10;

import lorviDex.dynamics2.LinkDevice;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.ParameterListener;
import lorviDex.pipeline.StageBuilder;
import lorviDex.send2.SendControl;
import lorviDex.util.Pair;

/**
 * Switch that pairs a strip with a neighbouring strip and passes its state
 * on to every send that targets the strip.
 */
public final class NeighbourLink extends LinkDevice implements ParameterListener {
  public NeighbourLink previous;
  public NeighbourLink next;

  public NeighbourLink(StageBuilder<?> parent) {
    super(parent);
  }

  @Override
  public Pair<ChannelStrip, ChannelStrip> getPortPair() {
    // A strip with next set pairs with the strip below it (id-1, id); one with previous set pairs
    // with the strip above it (id, id+1). An unlinked strip pairs forwards unless it is the last
    // of its channel. For example, with start 8 and width 4, id 11 pairs with 10.
    var id = strip.target.index;
    if (next != null) return new Pair<>(source.strips[id - 1], source.strips[id]);
    if (previous != null) return new Pair<>(source.strips[id], source.strips[id + 1]);
    var next = id + 1;
    if (next >= strip.target.channel.start + strip.target.channel.width) return new Pair<>(source.strips[id - 1], source.strips[id]);
    return new Pair<>(source.strips[id], source.strips[next]);
  }

  /**
   * Applies the link state to every send that targets this strip. Switching the link
   * off without a previous value also clears both neighbours.
   */
  @Override
  public void dataChanged(Object newValue, Object oldValue) {
    Boolean linked = (Boolean) newValue;
    var sourceOffset = strip.target.index;
    for (var peer: source.strips)
      for (var send: peer.main.sends)
        if (send.busIndex == sourceOffset) ((SendControl) send).setLinked(linked);

    // Both links are cleared only when the link switches off and there is no previous value.
    if (oldValue != null || linked) return;

    next = null;
    previous = null;
  }
}
