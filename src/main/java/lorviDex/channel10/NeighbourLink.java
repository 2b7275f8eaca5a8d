package lorviDex.channel10;

import lorviDex.dynamics2.SwitchBase;
import lorviDex.model.MixerStrip;
import lorviDex.param.ParameterListener;
import lorviDex.pipeline.StageBuilder;
import lorviDex.send2.SendControl;
import lorviDex.util.Pair;

/**
 * Switch that pairs a strip with a neighbouring strip and passes its state
 * on to every send that targets the strip.
 */
public final class NeighbourLink extends SwitchBase implements ParameterListener {
  public NeighbourLink previous;
  public NeighbourLink next;

  public NeighbourLink(StageBuilder<?> parent) {
    super(parent);
  }

  @Override
  public Pair<MixerStrip, MixerStrip> neighbours() {
    // A strip with next set pairs with the strip below it (id-1, id); one with previous set pairs
    // with the strip above it (id, id+1). An unlinked strip pairs forwards unless it is the last
    // of its channel. For example, with start 8 and width 4, id 11 pairs with 10.
    var id = owner.segment.index;
    if (next != null) return new Pair<>(console.strips[id - 1], console.strips[id]);
    if (previous != null) return new Pair<>(console.strips[id], console.strips[id + 1]);
    var next = id + 1;
    if (next >= owner.segment.channel.start + owner.segment.channel.width) return new Pair<>(console.strips[id - 1], console.strips[id]);
    return new Pair<>(console.strips[id], console.strips[next]);
  }

  /**
   * Applies the link state to every send that targets this strip. Switching the link
   * off without a previous value also clears both neighbours.
   */
  @Override
  public void dataChanged(Object newValue, Object oldValue) {
    Boolean linked = (Boolean) newValue;
    var sourceOffset = owner.segment.index;
    for (var strip: console.strips)
      for (var send: strip.sends.items)
        if (send.busIndex == sourceOffset) ((SendControl) send).setLinked(linked);

    // Both links are cleared only when the link switches off and there is no previous value.
    if (oldValue != null || linked) return;

    next = null;
    previous = null;
  }
}
