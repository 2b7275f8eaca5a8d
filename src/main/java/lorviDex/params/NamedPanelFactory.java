/*
 * Builds a control group that pairs a name parameter with a fixed label and adds a ranged count
 * parameter. Rule 18 picks the count's converter. Level and pan meters are appended unless rule 0
 * fails or the strip is the second-to-last in a kind-1 layout.
 */
package lorviDex.params;

import lorviDex.convert.Context;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.items.ItemConverters;
import lorviDex.meters.LevelMeter;
import lorviDex.meters.PanMeter;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;

public final class NamedPanelFactory extends ControlBase<ControlGroup, PhoneConfig> {
    /**
     * This label is fixed at construction. It is paired with the name parameter through
     * ParamConstant.
     */
    private final String label;

    public NamedPanelFactory(PhoneConfig config, String label) {
        super(config);
        this.label = label;
    }

    public final ControlGroup create() {
        ControlGroup grp = new ControlGroup();
        Parameter<String> name = factory.create(context.params.nameParam(), "", ItemConverters.NAME);
        timer.register(name);
        grp.add(new ParamConstant<>(name, label));
        Context converter = settings.defaultContext();
        if (context.rules.check(context, 18)) {
            // When rule 18 passes, the "c2" context replaces the default converter for the count.
            converter = settings.context("c2");
        }
        Parameter<Integer> count = factory.intParamRanged(context.params.countParam(), 0, converter);
        grp.add(count);
        timer.register(count);
        // If rule 0 fails, the group ends after the name and count.
        if (!context.rules.check(context, 0)) return grp;
        // In a kind-1 layout, the strip at total-2 gets no meters. For example, with total 8 the
        // strip at index 6 returns early.
        if (context.layout.kind == 1 && context.index == context.layout.total - 2)
            return grp;
        // Both meter sources read channel 0 of this strip from the data source. The level meter is
        // passed as the second argument together with the pan meter.
        Observables meter = Observables.create(null, null,
                0, null, new LevelMeter.Source(source, context.strip, 0));
        grp.add(Observables.create(null, null,
                0, null, new PanMeter.Source(source, context.strip, 0)), meter);
        return grp;
    }
}
