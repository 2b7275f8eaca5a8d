package lorviDex.input;

import lorviDex.convert.Context;
import lorviDex.layout.LayoutNode;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.ui.ClickListener;
import lorviDex.widget.BaseWidget;

/**
 * A text field for a number: it shows the bound normalized value as its context displays it, and
 * a typed number is read in the same terms and stored as a normalized value. While a click
 * listener is set, a tap goes to the listener instead of starting an edit.
 */
public class ValueField extends BaseWidget {
    /** Takes taps instead of the editor while set. */
    public ClickListener clickListener;
    private final NumberField field;
    private Parameter<Float> value;
    private final ParameterListener<Float> valueListener = (v, source) -> show();

    public ValueField(ScreenManager context, String label) {
        super(context);
        this.field = addChild(new NumberField(context, label));
        this.field.setValidator(c -> Character.isDigit(c) || c == '.' || c == ',' || c == '-' || c == '+');
    }

    /** Shows and edits the normalized value of the parameter, in the terms of its context. */
    public void bind(Parameter<Float> parameter) {
        unbind();
        value = parameter;
        if (value != null) {
            value.addListener(valueListener);
            show();
        }
    }

    public void setText(String text) {
        field.setText(text);
    }

    public String getText() {
        return field.getText();
    }

    private void show() {
        Float v = value == null ? null : value.getValue();
        if (v == null) {
            field.setText("");
            return;
        }
        Context context = value.getContext();
        field.setText(context == null ? String.valueOf(v) : context.formatDisplay(v));
    }

    /** Stores a typed number; text that is no number brings back the shown value. */
    private void store(String entered) {
        if (value == null) {
            return;
        }
        float number;
        try {
            number = Float.parseFloat(entered.trim().replace(',', '.'));
        } catch (NumberFormatException | NullPointerException e) {
            show();
            return;
        }
        Context context = value.getContext();
        value.setValue(context == null ? number : context.limit(context.fromDisplay(number)), this);
        show();
    }

    @Override
    public void unbind() {
        field.unbind();
        if (value != null) {
            value.removeListener(valueListener);
            value = null;
        }
        super.unbind();
    }

    @Override
    protected LayoutNode createLayout() {
        return field;
    }

    private final class NumberField extends TextFieldWidget {
        NumberField(ScreenManager context, String label) {
            super(context, label);
        }

        @Override
        protected void commit(String entered) {
            super.commit(entered);
            store(entered);
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            if (clickListener != null && enabled) {
                clickListener.onClick(0);
                return true;
            }
            return super.touchDown(x, y, pointer);
        }
    }
}
