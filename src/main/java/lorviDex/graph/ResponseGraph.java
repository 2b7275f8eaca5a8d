package lorviDex.graph;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.convert.Context;
import lorviDex.draw.PathBuilder;
import lorviDex.geometry.Bounds;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.routing.RoutingSpec;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.switches.SwitchNode;
import lorviDex.theme.Colors;

/**
 * A gate graph whose curve a subclass builds: output level over input level of the bound section,
 * both on the scale of the section's threshold, drawn from the top right (the top of both scales)
 * with handles on the curve's corners. The curve is built again whenever the threshold or the
 * range of the section changes.
 */
public abstract class ResponseGraph extends SwitchNode implements ParameterListener<Float> {

    /** The scales of the two axes. */
    public static final class Scales {
        /** The scale of the input (x) axis. */
        public final Context inputScale;
        /** The scale of the output (y) axis. */
        public final Context outputScale;

        public Scales(Context inputScale, Context outputScale) {
            this.inputScale = inputScale;
            this.outputScale = outputScale;
        }
    }

    private static final float HANDLE_SIZE = 6f;

    /**
     * The plot rectangle in screen coordinates. It hides the base's plot area, which the base
     * keeps for the curve it draws while no curve is built here.
     */
    protected final Bounds area = new Bounds();
    /** The section the graph is bound to; null before {@link #bind}. */
    protected Control marker;
    /** The threshold of the section; null where it has none. */
    protected Parameter<Float> inputParam;
    /** The range of the section; null where it has none. */
    protected Parameter<Float> rangeParam;
    /** The scales of the axes; null while there is no threshold. */
    protected Scales outputParam;
    /** The built curve; null until one is built. */
    protected PathBuilder.Path curveShape;
    protected float lineWidth = 2f;
    /** The opacity the curve is drawn with. */
    protected float paint = 1f;
    protected final GraphView.Handle[] handles = {new GraphView.Handle(), new GraphView.Handle()};
    private RoutingSpec spec;
    /** Whether the graph listens to the bound section's values (false after {@link #detach}). */
    private boolean attached;
    private boolean duckMode;

    protected ResponseGraph(ScreenManager screen, boolean child) {
        super(screen, child);
    }

    /**
     * Shows the section as a ducker: signals above the threshold are lowered by the range, those
     * below pass unchanged.
     */
    public void setDuckMode(boolean duckMode) {
        this.duckMode = duckMode;
    }

    @Override
    protected float transfer(float inputDb) {
        if (!duckMode || control == null) {
            return super.transfer(inputDb);
        }
        final float threshold = valueOf(control.getThreshold(), MIN_DB);
        final float range = Math.abs(valueOf(control.getRange(), 0f));
        return inputDb >= threshold ? inputDb - range : inputDb;
    }

    /** Binds the graph to the section, with the value contexts of its console. */
    public void bind(Control control, RoutingSpec spec) {
        dropValues();
        this.marker = control;
        this.spec = spec;
        this.attached = true;
        this.inputParam = control.getThreshold();
        this.rangeParam = control.getRange();
        if (inputParam != null) {
            final Context scale = inputParam.getContext();
            this.outputParam = new Scales(scale, scale);
            inputParam.addListener(this);
        }
        if (rangeParam != null) {
            rangeParam.addListener(this);
        }
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        super.paint(control, strip, data);
        if (control != null && (control != marker || !attached)) {
            bind(control, data == null ? spec : data.routing);
        }
    }

    /** Builds the curve from the section's threshold and range. */
    public abstract void drawCurve(Parameter<Float> threshold, Parameter<Float> range);

    /** Builds the curve again; nothing is built before the graph is bound to a threshold. */
    public void redraw() {
        if (marker == null || inputParam == null) {
            return;
        }
        drawCurve(inputParam, rangeParam);
    }

    @Override
    public void dataChanged(Float value, Object source) {
        redraw();
    }

    /** The value of the parameter, 0 where it has none. */
    protected final float valueOf(Parameter<Float> parameter) {
        return valueOf(parameter, 0f);
    }

    /** The distance of the input value from the left of the plot. */
    protected final float toX(float value) {
        final Context scale = outputParam.inputScale;
        return area.width * scale.limit(scale.normalize(value));
    }

    /** The distance of the output value from the top of the plot. */
    protected final float toY(float value) {
        final Context scale = outputParam.outputScale;
        return area.height * (1f - scale.limit(scale.normalize(value)));
    }

    /** Puts the handle at the point, in screen coordinates. */
    protected final void setHandle(int index, float x, float y) {
        handles[index].set(x, y);
    }

    protected float lineColor() {
        return Colors.accent;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        area.set(x, y, width, height);
        redraw();
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (curveShape == null) {
            super.draw(ctx, parentAlpha);
            return;
        }
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.border);
        ctx.drawBorder(area.x, area.y, area.width, area.height, scale);
        ctx.popAlpha();
        curveShape.draw(ctx, parentAlpha);
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(lineColor());
        final float size = HANDLE_SIZE * scale;
        for (GraphView.Handle handle : handles) {
            ctx.fillRect(handle.x - size / 2f, handle.y - size / 2f, size, size);
        }
        ctx.popAlpha();
    }

    @Override
    public void detach() {
        super.detach();
        dropValues();
        attached = false;
    }

    private void dropValues() {
        if (inputParam != null) {
            inputParam.removeListener(this);
        }
        if (rangeParam != null) {
            rangeParam.removeListener(this);
        }
        inputParam = null;
        rangeParam = null;
        outputParam = null;
        curveShape = null;
    }
}
