package lorviDex.graph;

import lorviDex.element.Element;
import lorviDex.help.HelpInfo;
import lorviDex.meter.MeterWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * A graph with a narrow meter beside it, the meter showing the reading of a source (such as the
 * output level of the strip a route goes to).
 */
public class GraphView extends BaseWidget {
    public final Element graph;
    private final MeterWidget meter;
    private float padX;
    private float padY;

    public GraphView(ScreenManager screen, Element graph) {
        super(screen);
        this.graph = graph;
        this.meter = new MeterWidget(screen);
        this.meter.setVisible(false);
        addChild(graph);
        addChild(this.meter);
    }

    /** The meter reading shown beside the graph; null hides the meter. */
    public void setSource(HelpInfo source) {
        this.meter.outputLevel.setLevel(source);
        this.meter.setVisible(source != null);
        invalidate();
    }

    /** Space kept free left and right, and above and below. */
    public void setPadding(float horizontal, float vertical) {
        this.padX = horizontal;
        this.padY = vertical;
        invalidate();
    }

    @Override
    public void layoutChildren() {
        final float left = this.x + this.padX;
        final float top = this.y + this.padY;
        final float w = Math.max(0f, this.width - this.padX * 2f);
        final float h = Math.max(0f, this.height - this.padY * 2f);
        final float meterWidth = this.meter.isVisible() ? Math.min(Dimens.unit * 2f, w) : 0f;
        this.meter.setBounds(left, top, meterWidth, h);
        this.graph.setBounds(left + meterWidth, top, w - meterWidth, h);
    }

    /** A point of a graph that can be dragged, in screen coordinates. */
    public static final class Handle {
        public float x;
        public float y;

        public Handle set(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }
    }
}
