package lorviDex.dynamicsparam;

import lorviDex.channel6.DataSource;

/** The value contexts of an Allen &amp; Heath console with dynamics modules ({@link lorviDex.en.DynamicsParams}). */
public class DynamicsParams extends lorviDex.en.DynamicsParams {
    public DynamicsParams(DataSource<?> source) {
        super(source);
    }
}
