package lorviDex.dialog;

import lorviDex.lists.ListView;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;

/**
 * A dialog that lists texts to choose from; a tap on one closes the dialog and tells the callback
 * its index.
 */
public class ChoiceDialog extends Dialog {

    protected final ListView list;
    protected ClickListener callback;

    public ChoiceDialog(ScreenManager context) {
        super(context);
        list = new ListView(context);
        list.clickListener = this::onChoice;
        setRoot(list);
    }

    public ChoiceDialog(ScreenManager context, String title, String[] options, ClickListener callback) {
        this(context);
        setTitle(title);
        setItems(options, callback);
    }

    public ChoiceDialog setItems(String[] items, ClickListener callback) {
        this.callback = callback;
        list.clear();
        if (items != null) {
            for (String item : items) {
                list.addItem(item);
            }
        }
        invalidate();
        return this;
    }

    /**
     * Marks the entry that is chosen now and scrolls to it.
     */
    public void setSelectedIndex(int index) {
        list.setSelectedIndex(index);
        list.scrollTo(index);
    }

    protected void onChoice(int index) {
        close(true);
        if (callback != null) {
            callback.onClick(index);
        }
    }
}
