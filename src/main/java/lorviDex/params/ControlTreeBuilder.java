/*
 * Assembles the controls of one channel strip: an optional name, a fader, an optional pan/level,
 * and one tap send per width unit of each layout slot. Rule checks 7 and 15 decide whether the
 * name and the pan/level are added. Each parameter created here is registered with the timer.
 */
package lorviDex.params;

import lorviDex.convert.Context;
import lorviDex.channels3.Channel;
import lorviDex.layout.Slot;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendItem;
import lorviDex.send2.SendItemFactory;
import lorviDex.send2.StripControls;
import lorviDex.wrap.ParamWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ControlTreeBuilder extends ChannelStripBuilder<PhoneConfig> {
    public ControlTreeBuilder(PhoneConfig config) {
        super(config);
    }

    @Override
    public final StripControls create() {
        StripControls s = new StripControls();
        // Rule 7 has to pass before a name parameter is created. Without it the strip gets no
        // name.
        if (context.rules.check(context, 7)) {
            String paramId = context.params.nameValue();
            Parameter<Boolean> name = factory.create(paramId, false);
            timer.register(name);
            s.setName(new ParamWrapper(name));
        }
        Context gainContext = settings.gainContext;
        // Layout kind 100 replaces the default gain context with the "pGain" context. The
        // replacement applies to the fader only.
        if (context.layout.kind == 100)
            gainContext = settings.context("pGain");
        Parameter<Float> fader = factory.create(context.params.gainParam(), 0.0F, gainContext);
        s.setFader(fader);
        timer.register(fader);
        if (context.rules.check(context, 15)) {
            // This parameter is created from the level context but stored as the pan. It is
            // created only when rule 15 passes.
            Parameter<Float> level = factory.create(context.params.paramFor(1552, context.params.base(), 16), settings.levelContext);
            s.setPan(level);
            timer.register(level);
        }
        // one tap send per width unit of every slot in the layout
        List<SendItem> sendList = new ArrayList<>();
        for (Slot slot: context.layout.slots) {
            Channel channel = slot.channel;
            SendItemFactory<PhoneConfig> items = new TapChannelItem(context, channel);
            // Each slot's factory is asked for items 0 to width-1. For example, slots of width 2
            // and 4 give 2 + 4 = 6 sends, in slot order.
            for (int i = 0; i < slot.getWidth(); i++)
                sendList.add(items.getItem(i));
        }
        s.sends = sendList.toArray(new SendItem[0]);
        return s;
    }
}
