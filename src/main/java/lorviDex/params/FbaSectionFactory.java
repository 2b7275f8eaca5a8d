/*
 * Creates the FBA section as a menu entry. It binds an enable switch, an integer mode and a float
 * recovery, then builds 16 filter bands. Each band gets a local frequency attribute plus gain and
 * Q parameters addressed by the band index. All of these except the frequencies are registered
 * with the timer.
 */
package lorviDex.params;

import lorviDex.band.FilterNode;
import lorviDex.dynamics2.ControlBase;
import lorviDex.itemtree.MenuItem;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;
import lorviDex.parameter.IntParameter;
import lorviDex.util.StringAttribute;

public final class FbaSectionFactory extends ControlBase<FbaSection, PhoneConfig> {
    public FbaSectionFactory(PhoneConfig config) {
        super(config);
    }

    public final FbaSection create() {
        FbaSection section = new FbaSection(context);
        MenuItem item = section.asItem();
        item.key = "fba";
        item.label = "FBA";
        item.category = 4;
        Parameter<Boolean> fbaOn = factory.create(context.params.paramFor(10264, context.params.base(), 0), false);
        section.setEnabled(fbaOn);
        timer.register(fbaOn);
        IntParameter mode = new IntParameter(
                timer, context.params.param(7948, context.params.base()), 0, 1, settings.context("fbaMode"));
        section.bind(FbaSection.MODE, mode);
        timer.register(mode);
        Parameter<Float> recovery = factory.create(context.params.paramFor(7950, context.params.base(), 0),
                0.0F, settings.context("fbaRecovery"));
        section.bind(FbaSection.RECOVERY, recovery);
        timer.register(recovery);
        // The bands array is sized to 16, and its length drives the loop. The band index j becomes
        // the third argument of paramFor, so band 5 reads gain and Q ids with offset 5.
        FilterNode[] bands = new FilterNode[16];
        for (int j = 0; j < bands.length; j++) {
            FilterNode band = new FilterNode(j, section);
            // The frequency is a local observable that starts at 0.0F with the settings frequency
            // context. It is not a timer-registered parameter.
            band.setFrequency(new StringAttribute(Observables.of(0.0F, settings.frequency)));
            band.setGain(factory.create(context.params.paramFor(10257, context.params.base(), j), settings.context("fbaGain")));
            timer.register(band.getGain());
            band.setQ(factory.create(context.params.paramFor(10258, context.params.base(), j), settings.context("fbaQ")));
            timer.register(band.getQ());
            bands[j] = band;
        }
        // The bands are installed last. FbaSection's converters read band 0, so they are usable
        // only after this point.
        section.setBands(bands);
        return section;
    }
}
