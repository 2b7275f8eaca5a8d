package lorviDex.binding;

import lorviDex.channel6.DataSource;
import lorviDex.context.Context;

/**
 * A routing view's binding to the output patch of a mixer, in a display mode.
 */
public final class SourceBindingImpl implements SourceBinding {

    public final DataSource<?> source;
    public final Context context;
    public final int mode;

    public SourceBindingImpl(DataSource<?> source, Context context, int mode) {
        this.source = source;
        this.context = context;
        this.mode = mode;
    }
}
