package lorviDex.format;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Several texts put into one pattern ({@link String#format}), changing with any of them: e.g.
 * {@code "%s / %s"} over a position and a length gives "1:20 / 3:45".
 */
public class FormattedText extends Observables<String> {
    private final String pattern;
    private final Parameter<String>[] parts;
    private final ParameterListener<String> follower = (value, origin) -> fireChanged(origin);

    @SafeVarargs
    public FormattedText(final String pattern, final Parameter<String>... parts) {
        super(null);
        this.pattern = pattern;
        this.parts = parts;
    }

    @Override
    public String getValue() {
        final Object[] values = new Object[this.parts.length];
        for (int i = 0; i < values.length; i++) {
            final String text = this.parts[i].getValue();
            values[i] = text == null ? "" : text;
        }
        return String.format(this.pattern, values);
    }

    /** Text is derived; it cannot be written. */
    @Override
    public void setValue(final String value, final Object origin) {
    }

    @Override
    protected void onAdded(final ParameterListener<String> listener) {
        if (this.listenerCount() == 1) {
            for (final Parameter<String> part : this.parts) {
                part.addListener(this.follower);
            }
        }
    }

    @Override
    protected void onRemoved(final ParameterListener<String> listener) {
        if (this.listenerCount() == 0) {
            this.onReset();
        }
    }

    @Override
    protected void onReset() {
        for (final Parameter<String> part : this.parts) {
            part.removeListener(this.follower);
        }
    }
}
