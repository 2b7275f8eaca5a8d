package lorviDex.ui;

/**
 * A screen that hands its content to a view: whether that view scrolls the content as a whole, and
 * the priority of the screen's menu among the menus shown together (lower first).
 */
public interface MenuProvider {

    int getPriority();

    /** False when the view only scrolls its lists and keeps the rest in place. */
    boolean isScrollable();
}
