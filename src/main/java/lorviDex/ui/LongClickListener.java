package lorviDex.ui;

/**
 * Told when a widget is pressed long.
 */
@FunctionalInterface
public interface LongClickListener {

    void onLongClick(int id);
}
