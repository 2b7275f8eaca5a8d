package lorviDex.strip;

import lorviDex.param.Parameter;

/**
 * What one row of a strip in the mixing view stands for: its name and the two values it shows,
 * such as the level and pan of the strip's send to a mix.
 */
public class StripInfo {
    public final String name;
    public final Parameter<Float> primary;
    public final Parameter<Float> secondary;

    public StripInfo(String name, Parameter<Float> primary, Parameter<Float> secondary) {
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
    }
}
