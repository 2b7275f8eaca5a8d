package lorviDex.parameter;

import lorviDex.control.ControlRegistry;
import lorviDex.message.Message;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Two whole numbers the console keeps at one address: the value holds the first in the high and
 * the second in the low 16 bits, and each half follows its own parameter both ways.
 */
public class PairedIntegerParameter extends ConsoleParameter<Integer> {
    private final Parameter<Integer> first;
    private final Parameter<Integer> second;
    private final ParameterListener<Integer> follower = (v, source) -> {
        if (source != this) setValue(pack(), source);
    };

    public PairedIntegerParameter(ControlRegistry registry, String address, Parameter<Integer> first, Parameter<Integer> second, int mode) {
        super(registry, address, 0);
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.value = pack();
        first.addListener(follower);
        second.addListener(follower);
    }

    private int pack() {
        int a = first.getValue() == null ? 0 : first.getValue();
        int b = second.getValue() == null ? 0 : second.getValue();
        return (a << 16) | (b & 0xffff);
    }

    @Override
    public void setValue(Integer value, Object source) {
        split(value);
        super.setValue(value, source);
    }

    @Override
    public void changeValue(Integer value, Object source) {
        split(value);
        super.changeValue(value, source);
    }

    private void split(Integer value) {
        int v = value == null ? 0 : value;
        first.changeValue(v >> 16, this);
        second.changeValue((int) (short) (v & 0xffff), this);
    }

    @Override
    public void apply(Message message) {
        if (message.args != null && message.args.length >= 2) {
            Integer a = convert(message.args[0]);
            Integer b = convert(message.args[1]);
            if (a != null && b != null) changeValue((a << 16) | (b & 0xffff), ControlRegistry.CONSOLE);
            return;
        }
        super.apply(message);
    }

    @Override
    protected Integer convert(Object raw) {
        Float f = toFloat(raw);
        return f == null ? null : Math.round(f);
    }

    @Override
    public void dispose() {
        first.removeListener(follower);
        second.removeListener(follower);
        super.dispose();
    }
}
