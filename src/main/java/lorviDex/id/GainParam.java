/*
 * A fixed "Gain" RangeParam preset, built without a settings object.
 */
package lorviDex.id;

public final class GainParam extends RangeParam {

    public GainParam() {
        super("Gain", 6.0f, 55.0f, 1.0f, 0);
    }

}
