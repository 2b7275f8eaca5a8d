package lorviDex.options;

import lorviDex.param.Parameter;
import lorviDex.util.Pair;

/**
 * One input link of a strip: the parameter that picks the source item and the one that picks its
 * group (type), under a name.
 */
@SuppressWarnings("rawtypes")
public abstract class LinkBase implements lorviDex.option.OptionParam, Callback, lorviDex.routing.DeviceConfig {
    @Override
    public abstract Parameter indexParam();

    @Override
    public abstract Parameter typeParam();

    public abstract String getName();

    /** The same as {@link #indexParam()}. */
    @Override
    public Parameter getParameter() {
        return this.indexParam();
    }

    /** The same as {@link #typeParam()}. */
    @Override
    public Parameter getAlternateParameter() {
        return this.typeParam();
    }

    /** The same as {@link #indexParam()}: the console value that picks what the link takes. */
    @Override
    public Parameter getDevice() {
        return this.indexParam();
    }

    /** The same as {@link #indexParam()}. */
    public final Parameter getFirst() {
        return this.indexParam();
    }

    /** The same as {@link #typeParam()}. */
    public final Parameter getSecond() {
        return this.typeParam();
    }

    public final Parameter item() {
        return this.indexParam();
    }

    public final Parameter group() {
        return this.typeParam();
    }

    /**
     * The group and the item a link points at, as numbers. A link without a group parameter is in
     * group 0; a missing link or value gives {@link Integer#MIN_VALUE}, which counts as no item.
     */
    public static Pair<Integer, Integer> toPair(LinkBase link) {
        if (link == null) {
            return new Pair<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        return new Pair<>(valueOf(link.typeParam(), 0), valueOf(link.indexParam(), Integer.MIN_VALUE));
    }

    private static int valueOf(Parameter parameter, int missing) {
        if (parameter == null) {
            return missing;
        }
        final Object value = parameter.getValue();
        return value instanceof Number ? ((Number) value).intValue() : missing;
    }
}
