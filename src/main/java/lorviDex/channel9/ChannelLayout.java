package lorviDex.channel9;

import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.channel6.MixerBase;

import java.util.ArrayList;

/**
 * Lists, for each section number, the channel types whose strips include
 * that section.
 */
public final class ChannelLayout extends GateIndex {
  public ChannelLayout(MixerBase model) {
    var buff = new ArrayList<Selector>();
    // Each selector gives a section number, then the channel type ids that include it. Type 4
    // alone gets bus config (12), type 0 alone gets the expander (0). Section numbers must match
    // those tested in ChannelStrip.
    buff.add(new Selector(7, 0, new int[]{0}));
    buff.add(new Selector(8, 0, new int[]{0, 4, 7, 6})); // solo
    buff.add(new Selector(4, 0, new int[]{0, 4, 7, 6})); // input section
    buff.add(new Selector(10, 0, new int[]{0, 4, 7, 6})); // bypass
    buff.add(new Selector(5, 0, new int[]{0}));
    buff.add(new Selector(0, 0, new int[]{0})); // expander
    buff.add(new Selector(6, 0, new int[]{0, 4}));
    buff.add(new Selector(12, 0, new int[]{4})); // bus config
    buff.add(new Selector(1, 0, new int[]{0, 4, 7, 6})); // eq
    buff.add(new Selector(2, 0, new int[]{0, 4, 7, 6})); // compressor
    buff.add(new Selector(9, 0, new int[]{0, 4, 7, 6})); // mute groups
    buff.add(new Selector(11, 0, new int[]{0, 4, 7, 6})); // delay
    indexNodes(buff, model);
  }
}
