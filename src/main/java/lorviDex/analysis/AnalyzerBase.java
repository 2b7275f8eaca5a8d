package lorviDex.analysis;

import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;

/**
 * An analyser that listens to one line (channel) of the mixer at a time, picked by index.
 */
public abstract class AnalyzerBase extends Analyzer {
    /** The index of the line listened to. */
    protected Parameter<Integer> selection;

    /** Takes the parameter that holds (and sends) the line listened to. */
    protected final void setBinding(Parameter<Integer> selection) {
        this.selection = selection;
    }

    /** Listens to a line of the mixer. */
    public abstract void select(int line, DataSource<?> source);
}
