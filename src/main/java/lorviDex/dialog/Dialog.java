package lorviDex.dialog;

import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.ui.ClickListener;
import lorviDex.xx.LabelWidget;

/**
 * A dialog window with a message and up to a positive and a negative button: the negative one
 * (cancel) is placed left of the positive one (confirm). Either button closes the dialog before
 * its listener runs.
 */
public class Dialog extends lorviDex.dialogs.Widget {

    protected final LabelWidget messageLabel;
    /** The same as {@link #messageLabel}. */
    protected final LabelWidget content;

    public Dialog(ScreenManager context) {
        super(context);
        messageLabel = new LabelWidget(context, "", Alignment.LEFT);
        messageLabel.setVisible(false);
        addView(messageLabel);
        content = messageLabel;
    }

    public Dialog(ScreenManager context, String message) {
        this(context);
        setMessage(message);
    }

    /**
     * A dialog that only shows a message, with an Ok button.
     */
    public static Dialog info(ScreenManager context, String title, String message) {
        Dialog dialog = new Dialog(context, message);
        dialog.setTitle(title);
        dialog.setPositiveButton("Ok", null);
        return dialog;
    }

    public Dialog setMessage(String message) {
        String text = message == null ? "" : message;
        messageLabel.setText(text);
        messageLabel.maxLines = Math.max(1, text.split("\n", -1).length + text.length() / 60);
        messageLabel.setVisible(!text.isEmpty());
        invalidate();
        return this;
    }

    /**
     * The confirming button; the listener may be null.
     */
    public Dialog setPositiveButton(String text, ClickListener listener) {
        addButton(text, listener, true);
        return this;
    }

    /**
     * The cancelling button, placed first; the listener may be null.
     */
    public Dialog setNegativeButton(String text, ClickListener listener) {
        addButton(text, listener, false);
        buttons.add(0, buttons.remove(buttons.size() - 1));
        return this;
    }

    /** The same as {@link #setPositiveButton}. */
    public Dialog setPositive(String text, ClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /** The same as {@link #setNegativeButton}. */
    public Dialog setNegative(String text, ClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** The same as {@link #setPositiveButton}. */
    public Dialog addConfirmButton(String text, ClickListener listener) {
        return setPositiveButton(text, listener);
    }

    /** The same as {@link #setNegativeButton}. */
    public Dialog addCancelButton(String text, ClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** The same as {@link #setNegativeButton}. */
    public Dialog addDismiss(String text, ClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** The same as {@link #show()}. */
    public void open() {
        show();
    }

    /**
     * The same as {@link #setOnClose}: told whether the dialog was confirmed.
     */
    public void setOnDismiss(CloseListener listener) {
        setOnClose(listener);
    }
}
