/*
 * Declares the read, step and apply operations on a parameter's value; onRelease does nothing by
 * default.
 */
package lorviDex.param;

public interface ParamValue {
    default void onRelease() {
    }

    float getValue();

    float getNormalized();

    boolean isOn();

    void step(int dir);

    boolean applyBool(boolean on, Object source);

    void applyFloat(float value, Object source);

    void applyNormalized(float value, Object source);
}
