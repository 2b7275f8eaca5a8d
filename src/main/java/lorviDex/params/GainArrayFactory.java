/*
 * Builds a step group of float volume parameters, one per entry in the group's steps array. An
 * enable switch created through param precedes them. Each parameter is registered with the timer,
 * and the list is installed in step order.
 */
package lorviDex.params;

import java.util.ArrayList;
import java.util.List;
import lorviDex.band.StepBase;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;

public final class GainArrayFactory extends ControlBase<StepBase, PhoneConfig> {
    public GainArrayFactory(PhoneConfig config) {
        super(config);
    }

    public final StepBase create() {
        StepBase group = new StepBase(StepBase.DEFAULT);
        Parameter<Boolean> on = factory.create(context.params.param(10263, context.params.base()), false);
        group.setEnabled(on);
        timer.register(on);
        List<Parameter<Float>> bandList = new ArrayList<>();
        // The loop count comes from StepBase.DEFAULT through group.steps. Each step j uses offset
        // j in paramFor, so step 0 maps to offset 0 and so on.
        for (int j = 0; j < group.steps.length; j++) {
            Parameter<Float> p = factory.create(context.params.paramFor(10256, context.params.base(), j), settings.volumeContext);
            bandList.add(p);
            timer.register(p);
        }
        // The list keeps creation order, so index j of the list is step j.
        group.setBands(bandList);
        return group;
    }
}
