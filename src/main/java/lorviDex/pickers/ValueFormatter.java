package lorviDex.pickers;

import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.strips.ChannelStrip;

import java.util.function.Supplier;

/**
 * The text a knob shows for the value of a strip's control: the value in the control's display
 * form, or nothing while no strip is set.
 */
public final class ValueFormatter {
    private Supplier<ChannelStrip> strip = () -> null;
    private DataSource<?> source;

    /** The strip whose value is shown, asked for on each format, and its mixer. */
    public void setSource(Supplier<ChannelStrip> strip, DataSource<?> source) {
        this.strip = strip == null ? () -> null : strip;
        this.source = source;
    }

    public String format(Context context, float value) {
        if (this.strip.get() == null || this.source == null) {
            return "";
        }
        if (context == null) {
            return lorviDex.format.Format.format(value, 2, false);
        }
        return context.formatDisplayShort(context.fromValue(value));
    }
}
