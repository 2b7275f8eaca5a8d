package lorviDex.format;

import lorviDex.convert.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * The value of a parameter as text, changing with it: through the parameter's context when it has
 * one, else the plain value; with {@link #showSign} set a positive number gets a plus sign.
 */
public class ParameterText extends Observables<String> {
    private final Parameter<?> source;
    public boolean showSign;
    private final ParameterListener<Object> follower = (value, origin) -> fireChanged(origin);

    public ParameterText(final Parameter<?> source) {
        super(null);
        this.source = source;
    }

    @Override
    public String getValue() {
        final Object value = this.source.getValue();
        if (value == null) {
            return "";
        }
        final Context context = this.source.getContext();
        String text;
        if (context != null && value instanceof Number) {
            text = context.formatDisplay(context.fromValue(((Number) value).floatValue()));
        } else {
            text = String.valueOf(value);
        }
        if (this.showSign && value instanceof Number && ((Number) value).doubleValue() > 0 && !text.startsWith("+")) {
            text = "+" + text;
        }
        return text;
    }

    /** Text is derived; it cannot be written. */
    @Override
    public void setValue(final String value, final Object origin) {
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onAdded(final ParameterListener<String> listener) {
        if (this.listenerCount() == 1) {
            this.source.addListener((ParameterListener) this.follower);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onRemoved(final ParameterListener<String> listener) {
        if (this.listenerCount() == 0) {
            this.source.removeListener((ParameterListener) this.follower);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onReset() {
        this.source.removeListener((ParameterListener) this.follower);
    }
}
