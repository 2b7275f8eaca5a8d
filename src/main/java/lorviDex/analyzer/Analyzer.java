package lorviDex.analyzer;

import lorviDex.analysis.AnalyzerBase;
import lorviDex.channel6.DataSource;
import lorviDex.param.Parameter;

/**
 * A real-time analyser whose source (the channel it listens to) is a console value, with a second
 * console value for its tap position.
 */
public abstract class Analyzer extends AnalyzerBase {

    /** The source the analyser listens to; the same parameter as the selection. */
    protected Parameter<Integer> routeIndex;
    /** Where the analyser taps its source, or null. */
    protected Parameter<Boolean> positionParam;

    /** Takes the parameter that holds (and sends) the source. */
    protected final void bindSource(Parameter<Integer> source) {
        setBinding(source);
        this.routeIndex = source;
    }

    /** Listens to another source. */
    public abstract void onRouteChanged(int source, DataSource<?> dataSource);

    @Override
    public final void select(int line, DataSource<?> source) {
        onRouteChanged(line, source);
    }
}
