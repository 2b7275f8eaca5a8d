/*
 * A fixed RangeParam preset titled "Level", built without a settings object.
 */
package lorviDex.id;

public final class ThresholdParam extends RangeParam {

    public ThresholdParam() {
        super("Level", -72.0f, 18.0f, 0.1f, 1);
    }

}
