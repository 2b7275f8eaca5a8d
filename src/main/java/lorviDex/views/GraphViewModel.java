package lorviDex.views;

import lorviDex.channel14.ProcessGraph;
import lorviDex.strips.RouteTarget;
import lorviDex.view.ViewModel;

/**
 * What the views of a Soundcraft Ui mixer show: they start on its first input.
 */
public final class GraphViewModel extends ViewModel {
    public GraphViewModel(ProcessGraph graph) {
        this.selected = new RouteTarget(0, graph.layout == null ? null : graph.layout.input);
    }
}
