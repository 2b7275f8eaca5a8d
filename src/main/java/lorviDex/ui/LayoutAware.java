package lorviDex.ui;

/**
 * An element that redoes its layout when asked while it is shown.
 */
public interface LayoutAware {

    /**
     * @param asRoot whether the element is laid out as the root of the screen
     */
    void refreshIfVisible(boolean asRoot);
}
