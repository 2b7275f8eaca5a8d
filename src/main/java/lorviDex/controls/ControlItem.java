package lorviDex.controls;

import lorviDex.param.Parameter;

/**
 * One control of a section: its label and the value it shows and sets.
 */
public class ControlItem<T> {
    public final String label;
    public final Parameter<T> value;

    public ControlItem(String label, Parameter<T> value) {
        this.label = label;
        this.value = value;
    }
}
