package lorviDex.settings;

import lorviDex.convert.Context;
import lorviDex.observable.PersistedValue;
import lorviDex.param.Parameter;
import lorviDex.ranges.FloatRange;

/**
 * The air temperature the delay times are worked out with (sound travels faster in warm air); a
 * setting of the app, kept between runs.
 */
public final class TemperatureSettings {
    private static final Context RANGE = new FloatRange(-20, 50, 1, " \u00b0C", 0, "Temperature", 40f / 70f);

    /** The temperature in degrees Celsius; 20 unless set. */
    public final Parameter<Float> temperature = new PersistedValue<Float>(20f, "temperatureC") {
        @Override
        public Context getContext() {
            return RANGE;
        }
    };
}
