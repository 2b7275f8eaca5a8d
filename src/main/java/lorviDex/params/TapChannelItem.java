/*
 * Produces the tap send items for one channel bus. For each index it creates a TapItem at
 * bus.start + index with a pan parameter. On 4-wide buses it also adds a tap-position and a level
 * parameter, and every created parameter is registered with the timer.
 */
package lorviDex.params;

import lorviDex.channels3.Channel;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendItemFactory;

public final class TapChannelItem extends SendItemFactory<PhoneConfig> {
    public TapChannelItem(PhoneConfig config, Channel channel) {
        super(config, channel);
    }

    @Override
    public final SendItem getItem(int index) {
        // The item's bus position is offset from the bus start. For example, start 10 and index 1
        // give 11.
        TapItem s = new TapItem(bus.start + index);
        // Width 2 uses offset index + 18 and width 4 uses index + 8. For example, index 1 on a
        // 4-wide bus gives offset 9. Any other width passes null as the id.
        Parameter<Float> p = factory.create(bus.width == 2 ?
                        context.params.paramFor(1550, context.params.base(), index + 18) :
                bus.width == 4 ?
                        context.params.paramFor(1550, context.params.base(), index + 8) :
                null, 0.0F, settings.gainContext);
        s.setPan(p);
        timer.register(p);
        if (bus.width == 4) {
            // The item itself is passed as the converter, so the tap choice list comes from
            // TapItem.getConverter.
            Parameter<Integer> pTap = factory.intParamWith(bus.width == 2 ?
                            context.params.paramFor(1551, context.params.base(), index + 18) :
                    bus.width == 4 ?
                            context.params.paramFor(1551, context.params.base(), index + 8) :
                    null, 0, s);
            s.setTap(pTap);
            timer.register(pTap);
            // The level uses id 1552 with the same index + 8 offset as the pan and tap on a 4-wide
            // bus.
            p = factory.create(bus.width == 4 ?
                            context.params.paramFor(1552, context.params.base(), index + 8) :
                    null, 0.0F, settings.levelContext);
            s.setLevel(p);
            timer.register(p);
        }
        return s;
    }
}
