/*
 * Builds a gate with attack, hold, release, range and threshold float parameters and an enable
 * switch. Each parameter comes from paramFor with offset 0, is registered with the timer before it
 * is attached, and the enable switch is then added to the gate's bus set.
 */
package lorviDex.params;

import lorviDex.bus.Bus;
import lorviDex.bus.BusSet;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.Gate;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;

public final class EnvelopeFactory extends ControlBase<Gate, PhoneConfig> {
    public EnvelopeFactory(PhoneConfig config) {
        super(config);
    }

    public final Gate create() {
        BusSet buses = new BusSet();
        // The bus set is handed to the gate at construction. That makes the later buses.add call
        // affect this gate.
        Gate gate = new Gate(buses);
        gate.bus = new Bus();
        // Each float parameter gets its own gate-specific context from settings. The local
        // variable is reused for every step.
        Parameter<Float> param = factory.create(context.params.paramFor(3344, context.params.base(), 0), settings.gateAttackContext);
        timer.register(param);
        gate.setAttack(param);
        param = factory.create(context.params.paramFor(3346, context.params.base(), 0), settings.gateHoldContext);
        timer.register(param);
        gate.setHold(param);
        param = factory.create(context.params.paramFor(3345, context.params.base(), 0), settings.gateReleaseContext);
        timer.register(param);
        gate.setRelease(param);
        param = factory.create(context.params.paramFor(3342, context.params.base(), 0), settings.gateRangeContext);
        timer.register(param);
        gate.setRange(param);
        param = factory.create(context.params.paramFor(3343, context.params.base(), 0), settings.gateThresholdContext);
        timer.register(param);
        gate.setThreshold(param);
        Parameter<Boolean> on = factory.create(context.params.paramFor(3340, context.params.base(), 0), false);
        timer.register(on);
        gate.setEnabled(on);
        // The enable switch is added to the bus set with 0.0F, after it has been attached to the
        // gate.
        buses.add(on, 0.0F);
        return gate;
    }
}
