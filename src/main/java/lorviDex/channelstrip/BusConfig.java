package lorviDex.channelstrip;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;

/**
 * Keys and helpers of the bus configuration of a strip ("busCfg"): whether a bus is used as a mono
 * bus, and how the tap of a send is shown as a pre/post switch.
 */
public final class BusConfig {
    /** The key of the switch that makes the bus a mono bus. */
    public static final String monoKey = "mono";

    private BusConfig() {
    }

    /** The tap of a send ("PRE", "POST" ...) as a switch that is on for pre; switching writes PRE or POST. */
    public static Parameter<Boolean> preTap(Parameter<String> tap) {
        return new ParameterAdapter<String, Boolean>(tap) {
            @Override
            public Boolean convertFrom(String value) {
                return "PRE".equals(value);
            }

            @Override
            public String convertTo(Boolean value) {
                return value != null && value ? "PRE" : "POST";
            }
        };
    }
}
