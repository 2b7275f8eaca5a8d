package lorviDex.derived;

import lorviDex.convert.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.Arrays;

/**
 * Several switches read together as one number through a table: each row gives a pattern of
 * the switches and its number. Writing a number sets the switches to the row of that number.
 * A pattern no row has reads as -1.
 */
public class Table extends Observables<Integer> {
    /** A pattern of the switches and the number it stands for. */
    public static class Row {
        public final boolean[] pattern;
        public final int value;

        public Row(boolean[] pattern, int value) {
            this.pattern = pattern;
            this.value = value;
        }
    }

    private final Parameter<Boolean>[] switches;
    private final Row[] rows;
    private final ParameterListener<Boolean> follower = (value, source) -> fireChanged(source);

    public Table(Parameter<Boolean>[] switches, Row[] rows, Context context) {
        super(-1, context);
        this.switches = switches;
        this.rows = rows;
    }

    @Override
    public Integer getValue() {
        boolean[] state = new boolean[switches.length];
        for (int i = 0; i < state.length; i++) state[i] = Boolean.TRUE.equals(switches[i].getValue());
        for (Row row : rows) {
            if (Arrays.equals(row.pattern, state)) return row.value;
        }
        return -1;
    }

    @Override
    public void setValue(Integer value, Object source) {
        if (value == null) return;
        for (Row row : rows) {
            if (row.value != value) continue;
            for (int i = 0; i < switches.length && i < row.pattern.length; i++) {
                if (!Boolean.valueOf(row.pattern[i]).equals(switches[i].getValue())) switches[i].setValue(row.pattern[i], source);
            }
            return;
        }
    }

    @Override
    protected void onAdded(ParameterListener<Integer> listener) {
        if (listeners.size() == 1) for (Parameter<Boolean> s : switches) s.addListener(follower);
    }

    @Override
    protected void onRemoved(ParameterListener<Integer> listener) {
        if (listeners.isEmpty()) for (Parameter<Boolean> s : switches) s.removeListener(follower);
    }

    @Override
    protected void onReset() {
        for (Parameter<Boolean> s : switches) s.removeListener(follower);
    }
}
