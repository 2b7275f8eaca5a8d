package lorviDex.display;

/**
 * Told which entry of a menu or list was clicked; a {@link lorviDex.ui.ClickListener} under the
 * name some menus use.
 */
@FunctionalInterface
public interface ClickListener extends lorviDex.ui.ClickListener {
}
