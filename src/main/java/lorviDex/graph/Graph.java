package lorviDex.graph;

import lorviDex.level.SendItem;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;

/**
 * A level bar: a send row of a strip's send list, or the bar of a single level (such as that of a
 * route) set with {@link #setLevel}.
 */
public class Graph extends SendItem {
    public Graph(ScreenManager screen) {
        super(screen);
    }

    /** Shows one level, without a name; null shows an empty bar. */
    public void setLevel(Parameter<Float> level) {
        if (level == null) {
            this.unbind();
            return;
        }
        this.bind(new lorviDex.send2.SendItem(null, level, -1), "");
    }
}
