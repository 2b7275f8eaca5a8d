package lorviDex.fxmodules;

import lorviDex.bus.Bus;
import lorviDex.channels3.Channel;
import lorviDex.config.ParamSource;
import lorviDex.effects.EffectBank;
import lorviDex.effects.EffectNode;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;

public final class EffectUnitGroup extends EffectBank<EffectUnit> {
    public EffectUnitGroup(DataSource<?> processor, ParamSource source) {
        // The group has no buses. The unit count comes from the mixer's main FX send count.
        this.params = new Bus[0];
        int count = processor.mixer.fxSend.width;
        createSlots(count);
        this.racks = new EffectUnit[count];

        for (int i = 0; i < count; ++i) {
            this.racks[i] = new EffectUnit(this, i, processor, source);
        }

        Channel fxReturn = processor.mixer.fxReturn;

        // Each FX unit outputs into its return channel strip.
        for (int i = 0; i < count; ++i) {
            ChannelStrip[] cs;
            EffectUnit unit;
            ChannelStrip strip;
            cs = processor.strips;
            strip = cs[fxReturn.start + i];
            (unit = this.racks[i]).outputs[0] = strip.sendRouting;
            unit.outputs[1] = strip.sendRouting2;
        }

    }

    @Override
    public final EffectNode getSlot(final int unit, final int type) {
        // The page is created from the unit passed, so a unit index outside the group throws here.
        return racks[unit].getEffectAt(type);
    }
}
