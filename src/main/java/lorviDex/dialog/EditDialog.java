package lorviDex.dialog;

import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A dialog that edits a value of its own: Ok tells the confirm listener, which then takes the
 * edited value over, and Cancel drops it.
 */
public class EditDialog extends Dialog {

    private ClickListener onConfirm;

    public EditDialog(ScreenManager context) {
        super(context);
        setNegativeButton("Cancel", null);
        setPositiveButton("Ok", id -> {
            if (onConfirm != null) {
                onConfirm.onClick(id);
            }
        });
    }

    public void setOnConfirm(ClickListener listener) {
        this.onConfirm = listener;
    }
}
