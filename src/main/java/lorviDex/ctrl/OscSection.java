/*
 * Builds one filter band of a section group. Gain, frequency and Q sit at three consecutive ids
 * starting at ParamIds.bandBase(index). Bands 0 and 3 also get a type parameter at the fourth id.
 * Its choices come from buildTypeOptions, passed as a method reference so that a subclass override
 * applies.
 */
package lorviDex.ctrl;

import lorviDex.band.FilterNode;
import lorviDex.band.TypeOptionFactory;
import lorviDex.params.ParameterFactory;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.channel6.DataSource;
import lorviDex.ids.ParamIds;
import lorviDex.param.Parameter;
import lorviDex.units.Conversions;
import lorviDex.convert.Context;

public class OscSection extends FilterNode {
    OscSection(SqChannelContext context, int index, SectionGroup group) {
        super(index, group);
        DataSource audio;
        ParameterFactory factory = (audio = context.audio).factory;
        ParamIds params = context.params;
        Parameter param = factory.create(params.path(ParamIds.bandBase(index), params.scope()), (float) Conversions.fromDb(0.0F), audio.constants.gain);
        this.setGain(param);
        context.registry.register(param);
        // The frequency default grows with the band index through float division. Index 0 gives
        // 16326.0, and index 2 gives 16326 + 36978 * 0.5 = 34815.0.
        param = audio.factory.create(context.params.path(ParamIds.bandBase(index) + 1, context.params.scope()), 16326.0F + 36978.0F * (index / 4.0F), audio.constants.frequency);
        this.setFrequency(param);
        context.registry.register(param);
        param = audio.factory.create(context.params.path(ParamIds.bandBase(index) + 2, context.params.scope()), 0.0F, audio.constants.q);
        this.setQ(param);
        context.registry.register(param);
        if (index == 0 || index == 3) {
            param = audio.factory.create(context.params.path(ParamIds.bandBase(index) + 3, context.params.scope()), 0, this::buildTypeOptions);
            this.setType(param);
            context.registry.register(param);
        }

    }

    /**
     * Only bands 0 and 3 reach this method. Both lists open with TypeOptionFactory.option(0, 0),
     * and any other index returns null.
     */
    Context buildTypeOptions() {
        if (this.index == 0) {
            return new ChoiceParam("Type", new Choice[]{TypeOptionFactory.option(0, 0), TypeOptionFactory.option(4, 6)});
        } else if (this.index == 3) {
            return new ChoiceParam("Type", new Choice[]{TypeOptionFactory.option(0, 0), TypeOptionFactory.option(5, 7)});
        } else {
            return null;
        }
    }
}
