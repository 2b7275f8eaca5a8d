package lorviDex.render;

import lorviDex.channel14.ProcessGraph;
import lorviDex.channel6.MicSettings;
import lorviDex.lazy.LazyValue;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

/**
 * Mic gain and phantom power of a Ui24 strip: those of the hardware input that the strip's source
 * ("src") selects. Source labels end in the number of the hardware input (from 1); a source without
 * a number, or a strip without a source, has default settings. Follows the source while watched.
 */
public final class StripValue extends LazyValue {
    private final ProcessGraph graph;
    private final ChannelStrip strip;
    private final Parameter<?> source;

    public StripValue(ProcessGraph graph, ChannelStrip strip, @LazyValue.Tag int type) {
        this.graph = graph;
        this.strip = strip;
        this.source = strip.target == null || strip.target.label == null ? null
                : graph.registry.get(strip.target.label + "src");
    }

    @Override
    protected MicSettings createValue() {
        final int input = this.source == null ? -1 : inputOf(String.valueOf(this.source.getValue()));
        if (input < 0 || input >= this.graph.entries.size()) {
            return new MicSettings();
        }
        final MicSettings settings = this.graph.entries.get(input);
        return new MicSettings(settings.gain, settings.phantom);
    }

    /** The hardware input (from 0) named by the number a source label ends in, or -1. */
    static int inputOf(String label) {
        int end = label.length();
        int start = end;
        while (start > 0 && Character.isDigit(label.charAt(start - 1))) {
            start--;
        }
        if (start == end) {
            return -1;
        }
        return Integer.parseInt(label.substring(start, end)) - 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onFirstListener() {
        if (this.source != null) {
            ((Parameter<Object>) this.source).addListener(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onNoListeners() {
        if (this.source != null) {
            ((Parameter<Object>) this.source).removeListener(this);
        }
    }
}
