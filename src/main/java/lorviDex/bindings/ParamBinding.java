package lorviDex.bindings;

import lorviDex.channel6.ChannelDef;
import lorviDex.colors.MixerColors;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;

/**
 * Follows the colour parameter of a channel between {@link #start} and {@link #stop} and tells the
 * listener the colour it holds, from the built-in colour list; a value not in the list counts as
 * the first colour.
 */
public final class ParamBinding implements ParameterListener<Object> {
    private static final List<ChannelDef> COLORS = new MixerColors().getChannelDefs(0);

    private final Parameter<Object> parameter;
    private final ChannelListener listener;

    @SuppressWarnings("unchecked")
    public ParamBinding(Parameter parameter, ChannelListener listener) {
        this.parameter = (Parameter<Object>) parameter;
        this.listener = listener;
    }

    /** Starts following and tells the current colour at once. */
    public void start() {
        this.parameter.addListener(this);
        this.dataChanged(this.parameter.getValue(), null);
    }

    public void stop() {
        this.parameter.removeListener(this);
    }

    @Override
    public void dataChanged(Object value, Object source) {
        ChannelDef found = COLORS.get(0);
        if (value instanceof Number) {
            final int color = ((Number) value).intValue();
            for (ChannelDef def : COLORS) {
                if (def.value == color) {
                    found = def;
                    break;
                }
            }
        }
        this.listener.onChannelChanged(found);
    }
}
