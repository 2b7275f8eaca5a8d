/*
 * Holds one EffectUnit per main channel, sized from the preset's main channel width. It describes
 * each slot's routing, from the main strip's send into the matching effect-return strip.
 */
package lorviDex.effects2;

import lorviDex.channels3.Channel;
import lorviDex.device.DeviceContext;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.preset2.PresetBase;
import lorviDex.slots.SlotView;
import lorviDex.strips.ChannelStrip;

public final class EffectUnitSet extends EffectBank<EffectUnit> {
  private final DeviceContext config;

  public EffectUnitSet(DeviceContext context) {
    // Stored before any rack is built, so createState can read the preset and strips from then on.
    config = context;
    int count = ((PresetBase) context.preset).main.width;
    createSlots(count);

    racks = new EffectUnit[count];
    for (int i = 0; i < count; i++) {
      racks[i] = new EffectUnit(this, i, context);
    }
  }

  @Override
  public final SlotView createState(int slot, int type) {
    SlotView st = new SlotView(slot, this);
    Channel main = config.preset.main;
    Channel fxReturn = config.preset.fxReturn;

    // Both inputs use the main strip's single send; for example, main.start 16 and slot 2 read
    // strip 18, and the outputs come from the return strip at the same offset.
    st.input1 = config.strips[main.start + slot].sendRouting;
    st.input2 = st.input1;
    ChannelStrip strip = config.strips[fxReturn.start + slot];
    st.output1 = strip.sendRouting;
    st.output2 = strip.sendRouting2;
    return st;
  }

  @Override
  public final EffectNode getSlot(int slot, int unit) {
    return null;
  }
}
