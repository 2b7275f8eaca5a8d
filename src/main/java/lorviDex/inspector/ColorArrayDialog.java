package lorviDex.inspector;

import com.badlogic.gdx.graphics.Color;
import lorviDex.dialog.EditDialog;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.fields.LabeledField;
import lorviDex.textfield.TextFieldWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a list of colours held in an observable: one hex field (RRGGBBAA) per colour. Copy puts
 * the edited colours into the holder and Paste takes the holder's colours back; the observable
 * gets the edited list on every change.
 */
public final class ColorArrayDialog extends EditDialog {
    private final ItemArrayHolder holder;
    private final Parameter<Color[]> colors;
    private final List<TextFieldWidget> fields = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ColorArrayDialog(ScreenManager context, ItemArrayHolder holder, Observables colors) {
        super(context);
        this.holder = holder;
        this.colors = colors;
        Color[] current = this.colors.getValue();
        int count = current == null ? 0 : current.length;
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextFieldWidget field = addView(new LabeledField(context, "Color " + (i + 1))).field;
            field.setValidator(c -> Character.digit(c, 16) >= 0);
            field.setMaxLength(8);
            field.setText(current[i].toString());
            field.bind(new Observables<String>(current[i].toString()) {
                @Override
                public void setValue(String value, Object source) {
                    super.setValue(value, source);
                    store(index, value);
                }
            });
            fields.add(field);
        }
        addAction("Copy", id -> this.holder.setItems(copy(this.colors.getValue())));
        addAction("Paste", id -> paste());
    }

    /** Takes a typed colour; text that is no colour leaves the colour as it was. */
    private void store(int index, String text) {
        Color[] current = copy(colors.getValue());
        if (current == null || index >= current.length) {
            return;
        }
        try {
            current[index] = Color.valueOf(text);
        } catch (RuntimeException e) {
            fields.get(index).setText(current[index].toString());
            return;
        }
        colors.setValue(current, this);
    }

    /** Takes the holder's colours, as many as this list has. */
    private void paste() {
        Color[] copied = holder.getItems();
        Color[] current = copy(colors.getValue());
        if (copied == null || current == null) {
            return;
        }
        for (int i = 0; i < current.length && i < copied.length; i++) {
            current[i] = new Color(copied[i]);
            fields.get(i).setText(current[i].toString());
        }
        colors.setValue(current, this);
    }

    private static Color[] copy(Color[] colors) {
        if (colors == null) {
            return null;
        }
        Color[] copy = new Color[colors.length];
        for (int i = 0; i < colors.length; i++) {
            copy[i] = new Color(colors[i]);
        }
        return copy;
    }
}
