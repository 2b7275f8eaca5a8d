package lorviDex.dialogs;

import lorviDex.dialog.Dialog;
import lorviDex.observable.Observables;
import lorviDex.screen.ScreenManager;
import lorviDex.textfield.TextFieldWidget;

/**
 * A dialog that asks for a line of text. The confirm button hands the text to the callback; the
 * dialog closes when the callback accepts it.
 */
public class InputDialog extends Dialog {

    /**
     * Gets the entered text; returns whether it is accepted.
     */
    @FunctionalInterface
    public interface Callback {
        boolean onResult(String text);
    }

    /** The title, used when the dialog is shown. */
    public String title = "";
    /** The text of the confirm button. */
    public String confirmLabel = "Ok";
    protected final Observables<String> value = Observables.of("");
    protected final TextFieldWidget field;
    private Callback callback;
    private boolean built;

    public InputDialog(ScreenManager context) {
        super(context);
        field = addView(new TextFieldWidget(context, ""));
        field.bindValue(value);
    }

    /**
     * @param hint shown as the message above the field
     */
    public InputDialog(ScreenManager context, String title, String text, String hint, String confirmLabel) {
        this(context);
        this.title = title == null ? "" : title;
        this.confirmLabel = confirmLabel == null ? "Ok" : confirmLabel;
        value.setValue(text == null ? "" : text, this);
        setMessage(hint);
    }

    public void setMaxLength(int maxLength) {
        field.setMaxLength(maxLength);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Sets the callback and shows the dialog.
     */
    public void setOnConfirm(Callback callback) {
        setCallback(callback);
        show();
    }

    public String getText() {
        return value.getValue();
    }

    @Override
    public void show() {
        if (!built) {
            built = true;
            setTitle(title);
            setNegativeButton("Cancel", null);
            addButton(confirmLabel, null, true);
        }
        field.startEditing();
        super.show();
    }

    /**
     * The confirm button keeps the dialog open while the callback refuses the text.
     */
    @Override
    public void close(boolean confirmed) {
        if (confirmed) {
            field.stopEditing(true);
            if (callback != null && !callback.onResult(value.getValue())) {
                return;
            }
        } else {
            field.stopEditing(false);
        }
        super.close(confirmed);
    }
}
