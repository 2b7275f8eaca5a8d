/*
 * Channel layout that fills the bus list with the return channels first, then inputs, groups,
 * mixes, matrices and mains. It fills the strip list in a separate order that also includes the
 * sends, sides and active channels. The cast of owner requires a DliveUfxConfig.
 */
package lorviDex.dlive.ufx;

import lorviDex.qumixer.ChannelLayout;

public final class UfxChannelLists extends ChannelLayout {

  public UfxChannelLists(DliveUfxConfig config) {
    super(config);
  }

  @Override public final void init() {
    DliveUfxConfig dlive = (DliveUfxConfig) owner;
    busList.add(dlive.fxReturn);
    busList.add(dlive.ufxReturn);
    busList.add(dlive.input);
    busList.add(dlive.group);
    busList.add(dlive.stGroup);
    busList.add(dlive.mix);
    busList.add(dlive.stMix);
    busList.add(dlive.matrix);
    busList.add(dlive.stMatrix);
    busList.add(dlive.main);
    busList.add(dlive.stMain);
    strips.add(dlive.group);
    strips.add(dlive.stGroup);
    strips.add(dlive.fxSend);
    strips.add(dlive.mix);
    strips.add(dlive.stFxSend);
    strips.add(dlive.stMix);
    strips.add(dlive.stMain);
    strips.add(dlive.main);
    strips.add(dlive.sides);
    strips.add(dlive.active);
    strips.add(dlive.matrix);
    strips.add(dlive.stMatrix);
  }
}
