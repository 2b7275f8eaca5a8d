package lorviDex.ui;

/**
 * Told when a widget is clicked; the id tells which part or item of the widget was clicked.
 */
@FunctionalInterface
public interface ClickListener {

    void onClick(int id);

    /**
     * A long press; ignored unless overridden.
     */
    default void onLongClick(int id) {
    }
}
