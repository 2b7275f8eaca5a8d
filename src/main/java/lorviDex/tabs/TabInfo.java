package lorviDex.tabs;

/**
 * A tab of a tabbed view: the screen it opens and its label.
 */
public final class TabInfo {

    public final int id;
    public final String label;

    public TabInfo(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
