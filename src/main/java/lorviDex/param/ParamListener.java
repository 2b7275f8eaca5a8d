/*
 * Receives the value, changed and active notices that BaseParam sends.
 */
package lorviDex.param;

public interface ParamListener {
    void onValue(Object source, @IndexFlag int index);

    void onChanged();

    void onActive(boolean active);

    @interface IndexFlag {}
}
