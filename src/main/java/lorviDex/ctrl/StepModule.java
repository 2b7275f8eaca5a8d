package lorviDex.ctrl;

import lorviDex.audio.AudioContext;
import lorviDex.band.StepBase;
import lorviDex.params.ParameterFactory;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers an on toggle and one step parameter per entry of getSteps(). Step i is stored at index i
 * of id 4619.
 */
public final class StepModule extends StepBase {
    public StepModule(SqChannelContext context) {
        super(StepBase.DEFAULT);
        DataSource audio = context.audio;
        ParameterFactory factory = ((AudioContext) context.audio).factory;
        Parameter param = factory.create(context.params.path(4617, context.params.scope()), false);
        this.setOn(param);
        context.registry.register(param);
        List stepParams = new ArrayList<>();

        // The count comes from StepBase.DEFAULT. The list order must match the step index, because
        // setBands receives it as built.
        for (int i = 0; i < this.getSteps().length; ++i) {
            param = factory.create(context.params.indexedPath(4619, context.params.scope(), i), 0.0F, audio.constants.step);
            stepParams.add(param);
            context.registry.register(param);
        }

        this.setBands(stepParams);
        this.setUserObject(null);
    }
}
