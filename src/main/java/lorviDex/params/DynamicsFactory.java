/*
 * Builds a dynamics item with release, range, attack, threshold and hold float parameters, a
 * filter switch, a Peak/RMS mode choice and an enable switch. Each parameter is addressed by a
 * distinct id through paramFor with offset 0, attached to the item, and registered with the timer.
 * The enable switch is also added to the item's bus set.
 */
package lorviDex.params;

import lorviDex.bus.Bus;
import lorviDex.bus.BusSet;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ControlBase;
import lorviDex.control.Control;
import lorviDex.items.DynamicsItem;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;

public final class DynamicsFactory extends ControlBase<Control, PhoneConfig> {
    public DynamicsFactory(PhoneConfig config) {
        super(config);
    }

    public final Control create() {
        BusSet buses = new BusSet();
        // The item and the bus set are linked at construction. That link is why adding the enable
        // switch to the set at the end reaches the item.
        DynamicsItem group = new DynamicsItem(buses);
        group.bus = new Bus();
        // One local variable is reused for the five float parameters. Each value is attached and
        // registered before it is overwritten.
        Parameter<Float> param = factory.create(context.params.paramFor(4113, context.params.base(), 0), settings.releaseContext);
        group.setRelease(param);
        timer.register(param);
        param = factory.create(context.params.paramFor(4114, context.params.base(), 0), settings.rangeContext);
        group.setRange(param);
        timer.register(param);
        param = factory.create(context.params.paramFor(4111, context.params.base(), 0), settings.attackContext);
        group.setAttack(param);
        timer.register(param);
        param = factory.create(context.params.paramFor(4110, context.params.base(), 0), settings.thresholdContext);
        group.setThreshold(param);
        timer.register(param);
        param = factory.create(context.params.paramFor(4112, context.params.base(), 0), settings.holdContext);
        group.setHold(param);
        timer.register(param);
        Parameter<Boolean> filter = factory.create(context.params.paramFor(4115, context.params.base(), 0), false);
        // The filter switch is attached together with the fixed value 3.0F.
        group.setFilter(filter, 3.0F);
        timer.register(filter);
        // The default of 0 matches the "Peak" choice. The choice list is built lazily through the
        // supplier.
        Parameter<Integer> mode = factory.intParamWith(context.params.paramFor(4109, context.params.base(), 0), 0,
                () -> new ChoiceParam("Mode", new Choice[]{
                        new Choice("Peak", 0, 0),
                        new Choice("RMS", 1, 1)}));
        group.setMode(mode);
        timer.register(mode);
        Parameter<Boolean> on = factory.create(context.params.paramFor(4108, context.params.base(), 0), false);
        group.setEnabled(on);
        timer.register(on);
        // Adding the enable parameter with 0.0F ties the on/off state into the bus set that the
        // item was built with.
        buses.add(on, 0.0F);
        return group;
    }
}
