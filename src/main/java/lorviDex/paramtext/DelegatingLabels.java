package lorviDex.paramtext;

/**
 * The texts of a labelled item (numbered texts, title, subtitle, footer and caption), read from
 * the table and variant of the label source it is made with.
 */
public abstract class DelegatingLabels {
    private final LabelSource store;

    protected DelegatingLabels(LabelSource store) {
        this.store = store;
    }

    public abstract String text(int index);

    public abstract String title();

    public abstract String subtitle();

    public abstract String footer();

    public abstract String caption();

    protected final int baseId() {
        return store.baseId();
    }

    protected final int variant() {
        return store.variant();
    }
}
