package lorviDex.values;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * One character of a text value read as a switch: '+' is on, anything else (or a text too short)
 * is off. Switching writes '+' or '-' at the position, filling a short text with '-'.
 */
public class CharFlag extends Observables<Boolean> {
    public static final char ON = '+';
    public static final char OFF = '-';

    private final Parameter<String> text;
    private final int index;
    private final ParameterListener<String> follower = (value, source) -> fireChanged(source);

    public CharFlag(Parameter<String> text, int index) {
        super(Boolean.FALSE);
        this.text = text;
        this.index = index;
    }

    @Override
    public Boolean getValue() {
        String s = text.getValue();
        return s != null && index >= 0 && index < s.length() && s.charAt(index) == ON;
    }

    @Override
    public void setValue(Boolean value, Object source) {
        if (index < 0) return;
        String s = text.getValue();
        StringBuilder sb = new StringBuilder(s == null ? "" : s);
        while (sb.length() <= index) sb.append(OFF);
        sb.setCharAt(index, Boolean.TRUE.equals(value) ? ON : OFF);
        text.setValue(sb.toString(), source);
    }

    @Override
    protected void onAdded(ParameterListener<Boolean> listener) {
        if (listeners.size() == 1) text.addListener(follower);
    }

    @Override
    protected void onRemoved(ParameterListener<Boolean> listener) {
        if (listeners.isEmpty()) text.removeListener(follower);
    }

    @Override
    protected void onReset() {
        text.removeListener(follower);
    }
}
