package lorviDex.xy;

import lorviDex.screen.ScreenManager;
import lorviDex.ago.BaseWidget;
import lorviDex.aji.Element;
import lorviDex.vl.Dimens;
import lorviDex.vn.Layout;
import lorviDex.vp.Container;
import lorviDex.vp.LinearContainer;
import lorviDex.vp.SplitContainer;
import lorviDex.xf.PopupWidget;
import lorviDex.xx.LabelWidget;

/**
 * A container with a label, a background and further child widgets.
 */
public class PlotContainer
    extends BaseWidget
{
    protected final PopupWidget gridOverlay;
    public final LabelWidget chart;

    public PlotContainer(final ScreenManager screen, final String name) {
        super(screen);

        // Children are added in this order, so the overlay is child 0 and the chart is child 1.
        // The layout code depends on these indices.
        gridOverlay = new PopupWidget(screen);

        addChild(gridOverlay);
        chart = new LabelWidget(screen, name);
        addChild(chart);
    }

    @Override
    public Layout getLayout() {
        // Children after the first two are the content.
        if (children.size() == 2)
            return new SplitContainer(chart, gridOverlay, children.get(1)).build();

        return new SplitContainer(chart, gridOverlay, createLayout()).build();
    }

    protected Layout createLayout() {
        Container container = new LinearContainer(0, Dimens.spacing);
        // Starts at 2 to skip the overlay and the chart. Children that are not layoutable are left
        // out.
        for (int i = 2; i < children.size(); ++i) {
            Element child = children.get(i);
            if (child.isLayoutable())
                container.add(child);
        }

        return container.build();
    }
}
