/*
 * A ParamValue that also accepts listeners.
 */
package lorviDex.param;

public interface ObservableParam extends ParamValue {
    void addListener(ParamListener listener);

    void removeListener(ParamListener listener);
}
