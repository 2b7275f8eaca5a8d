/*
 * Builds the stage-availability table for a mixer model: each Selector pairs a stage id with the
 * channel kinds that carry it, and the whole list goes to indexNodes together with the model. The
 * entries cover ids 0 to 21 except 14, each exactly once, in non-numeric order.
 */
package lorviDex.routing14;

import lorviDex.channels3.Channel;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.mixermodel.MixerModel;

import java.util.ArrayList;
import java.util.List;

public final class RouteTable extends GateIndex {

  // Each entry lists the channel kinds on which the stage with that id is present.
  public RouteTable(final MixerModel model) {
    final List<Selector> map = new ArrayList<>();
    // Id 0 is the widest entry, covering all ten channel kinds, including dca and masterBus.
    map.add(new Selector(0,
      new Channel[]{model.input, model.aux, model.fxReturn, model.fxSend, model.mix, model.group, model.main, model.stMainBus, model.masterBus, model.dca}
    ));
    map.add(new Selector(20,
      new Channel[]{model.input, model.mix, model.group}
    ));
    map.add(new Selector(1,
      new Channel[]{model.input, model.aux, model.group}
    ));
    map.add(new Selector(16,
      new Channel[]{model.input, model.aux, model.fxReturn}
    ));
    map.add(new Selector(19,
      new Channel[]{model.input, model.aux, model.fxReturn, model.fxSend, model.mix, model.group, model.main, model.stMainBus}
    ));
    map.add(new Selector(3,
      new Channel[]{model.input, model.aux, model.mix, model.group, model.dca}
    ));
    map.add(new Selector(10,
      new Channel[]{model.input, model.aux, model.fxReturn, model.mix, model.group}
    ));
    // Ids 21, 15, 7, 4, 11, 8, 18 and 12 apply to input channels alone.
    map.add(new Selector(21,
      new Channel[]{model.input}
    ));
    map.add(new Selector(15,
      new Channel[]{model.input}
    ));
    map.add(new Selector(7,
      new Channel[]{model.input}
    ));
    map.add(new Selector(4,
      new Channel[]{model.input}
    ));
    map.add(new Selector(11,
      new Channel[]{model.input}
    ));
    map.add(new Selector(8,
      new Channel[]{model.input}
    ));
    // Id 9 shares no kind with id 8, so ChannelRouting's delay stage never meets both.
    map.add(new Selector(9,
      new Channel[]{model.mix, model.group, model.main, model.stMainBus}
    ));
    map.add(new Selector(6,
      new Channel[]{model.input, model.aux, model.fxReturn, model.fxSend, model.mix, model.group, model.main, model.stMainBus}
    ));
    map.add(new Selector(18,
      new Channel[]{model.input}
    ));
    map.add(new Selector(12,
      new Channel[]{model.input}
    ));
    map.add(new Selector(5,
      new Channel[]{model.mix}
    ));
    map.add(new Selector(2,
      new Channel[]{model.input, model.aux, model.fxReturn, model.fxSend, model.mix, model.group, model.main, model.stMainBus}
    ));
    map.add(new Selector(17,
      new Channel[]{model.input, model.aux, model.mix, model.group, model.main, model.stMainBus}
    ));
    // Every kind in id 13 is also in id 2, so the six-band setting only applies where the EQ stage
    // exists.
    map.add(new Selector(13,
      new Channel[]{model.mix, model.main, model.stMainBus}
    ));
    indexNodes(map, model);
  }

}
