package lorviDex.options;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.util.Pair;

/**
 * Keeps a packed parameter (group and option in one int) and a pair of group and option
 * parameters in step, both ways. The packer says how the two numbers are packed.
 */
public final class PackedBinding {

    /** How a group and an option are packed into one value. */
    public interface Packer {
        Pair<Integer, Integer> unpack(int value);

        int pack(int group, int option);
    }

    private final Parameter<Integer> packed;
    private final Parameter<Integer> group;
    private final Parameter<Integer> option;
    private final Packer packer;

    public PackedBinding(Parameter<Integer> packed, Parameter<Integer> group, Parameter<Integer> option,
            Packer packer) {
        this.packed = packed;
        this.group = group;
        this.option = option;
        this.packer = packer;
        final ParameterListener<Integer> toParts = (value, source) -> {
            if (source != this && value != null) {
                split(value);
            }
        };
        final ParameterListener<Integer> toPacked = (value, source) -> {
            if (source != this) {
                join();
            }
        };
        packed.addListener(toParts);
        group.addListener(toPacked);
        option.addListener(toPacked);
        if (packed.getValue() != null) {
            split(packed.getValue());
        }
    }

    private void split(int value) {
        final Pair<Integer, Integer> parts = packer.unpack(value);
        group.setValue(parts.first, this);
        option.setValue(parts.second, this);
    }

    private void join() {
        final Integer g = group.getValue();
        final Integer o = option.getValue();
        packed.setValue(packer.pack(g == null ? 0 : g, o == null ? 0 : o), this);
    }
}
