/*
 * Builds a limiter as a dynamics item that appears as a menu entry. It has a threshold, a Peak/RMS
 * mode and an enable switch, each registered with the timer. The enable switch is also added to
 * the item's bus set.
 */
package lorviDex.params;

import lorviDex.bus.Bus;
import lorviDex.bus.BusSet;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ControlBase;
import lorviDex.control.Control;
import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.MenuItem;
import lorviDex.items.DynamicsItem;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;

public final class LimiterFactory extends ControlBase<Control, PhoneConfig> {
    public LimiterFactory(PhoneConfig config) {
        super(config);
    }

    public final Control create() {
        BusSet buses = new BusSet();
        DynamicsItem limiter = new DynamicsItem(buses);
        MenuItem item = limiter.asItem();
        // The menu key comes from the shared ParamIds constant, while the label and category 5 are
        // set here.
        item.key = ParamIds.Limiter.KEY;
        item.label = "Limiter";
        item.category = 5;
        limiter.bus = new Bus();
        // The threshold uses the "limitThr" context, and its id comes from paramFor with offset 0.
        Parameter<Float> threshold = factory.create(context.params.paramFor(10509, context.params.base(), 0), settings.context("limitThr"));
        limiter.setThreshold(threshold);
        timer.register(threshold);
        // The default 0 selects "Peak". The two choices map the display values 0 and 1 to the
        // stored values 0 and 1.
        Parameter<Integer> mode = factory.intParamWith(context.params.paramFor(10510, context.params.base(), 0), 0,
                () -> new ChoiceParam("Mode", new Choice[]{
                        new Choice("Peak", 0, 0),
                        new Choice("RMS", 1, 1)}));
        limiter.setMode(mode);
        timer.register(mode);
        Parameter<Boolean> on = factory.create(context.params.paramFor(10508, context.params.base(), 0), false);
        limiter.setEnabled(on);
        timer.register(on);
        // Adding the enable switch to the bus set passed to the limiter at construction links
        // on/off to that set.
        buses.add(on, 0.0F);
        return limiter;
    }
}
