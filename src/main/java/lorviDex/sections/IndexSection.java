package lorviDex.sections;

import lorviDex.context.Context;

/**
 * A section of items picked by number, such as screens or keys; its value is the number of items.
 */
public abstract class IndexSection extends Section {

    public IndexSection(Context context) {
        super(context);
    }
}
