/*
 * Lays out a labelled panel: the constructor adds the backdrop gridOverlay and the chart label as
 * children 0 and 1, and any children added after them form the content that is passed with both
 * into a Frame.
 */
package lorviDex.xy;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.element.Element;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Frame;
import lorviDex.popup.PopupWidget;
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

        gridOverlay = new PopupWidget(screen);

        addChild(gridOverlay);
        chart = new LabelWidget(screen, name);
        addChild(chart);
    }

    @Override
    public LayoutNode buildLayout() {
        // With exactly one extra child it goes into the Frame as is, without a wrapping container.
        if (children.size() == 3)
            return new Frame(chart, gridOverlay, children.get(2)).build();

        return new Frame(chart, gridOverlay, createLayout()).build();
    }

    protected LayoutNode createLayout() {
        Container container = new LinearContainer(Container.START, Dimens.spacing);
        // Starts at index 2 to skip the backdrop and label; non-layoutable children are left out,
        // so with no extra children the container is empty.
        for (int i = 2; i < children.size(); ++i) {
            Element child = children.get(i);
            if (child.isLayoutable())
                container.add(child);
        }

        return container.build();
    }
}
