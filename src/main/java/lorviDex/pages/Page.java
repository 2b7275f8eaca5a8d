package lorviDex.pages;

/**
 * One tab of a screen's tab bar: the id of the activity it opens and its title.
 */
public final class Page {

    public final int id;
    public final String title;

    public Page(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
