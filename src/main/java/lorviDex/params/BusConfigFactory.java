/*
 * Builds the bus-configuration tap control as a menu entry named "Bus config". It backs the entry
 * with one integer parameter that defaults to 0, stores that parameter on the control and
 * registers it with the shared timer.
 */
package lorviDex.params;

import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;
import lorviDex.phone.PhoneConfig;

public final class BusConfigFactory extends ControlBase<TapControl, PhoneConfig> {
    public BusConfigFactory(PhoneConfig config) {
        super(config);
    }

    public final TapControl create() {
        // The control keeps the current strip and the data source, so that it can later find the
        // sends that feed this strip's bus.
        TapControl control = new TapControl(context.strip, source);
        MenuItem item = control.asItem();
        item.key = "busCfg";
        item.category = 2;
        item.label = "Bus config";
        // The control is passed as the third argument because it is Convertible. That supplies the
        // "tap" routing context as this parameter's converter.
        Parameter<Integer> parameter = factory.intParamWith(context.params.busConfigParam(), 0, control);
        control.setNamed(ParamIds.BusConfig.TAP, parameter);
        // TapControl.init and dataChanged read this field directly, so it must be set before
        // either of them runs.
        control.parameter = parameter;
        timer.register(parameter);
        return control;
    }
}
