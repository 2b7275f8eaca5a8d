package lorviDex.ui;

/**
 * Told when one of the options of a panel, such as its Apply button, is clicked; a
 * {@link ClickListener} under the name panels implement it by.
 */
@FunctionalInterface
public interface ConnectionListener extends ClickListener {
}
