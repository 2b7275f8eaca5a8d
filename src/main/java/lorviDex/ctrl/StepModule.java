package lorviDex.ctrl;

import lorviDex.audio.AudioContext;
import lorviDex.band.StepBase;
import lorviDex.binding.ParameterFactory;
import lorviDex.context.ChannelContextLite;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers an on toggle and one step parameter per entry of steps(). Step i is stored at index i
 * of id 4619.
 */
public final class StepModule extends StepBase {
    public StepModule(ChannelContextLite context) {
        super(StepBase.DEFAULT);
        DataSource audio = context.audio;
        ParameterFactory factory = ((AudioContext) context.audio).factory;
        Parameter param = factory.toggle(context.params.path(4617, context.params.scope()), false);
        this.setOn(param);
        context.registry.register(param);
        List stepParams = new ArrayList<>();

        // The count comes from StepBase.DEFAULT. The list order must match the step index, because
        // setStepParams receives it as built.
        for (int i = 0; i < this.steps().length; ++i) {
            param = factory.decimal(context.params.indexedPath(4619, context.params.scope(), i), 0.0F, audio.constants.step);
            stepParams.add(param);
            context.registry.register(param);
        }

        this.setStepParams(stepParams);
        this.setTag(null);
    }
}
