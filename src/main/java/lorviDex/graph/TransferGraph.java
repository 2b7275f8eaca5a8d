package lorviDex.graph;

import com.badlogic.gdx.utils.FloatArray;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.switches.ToggleNode;
import lorviDex.theme.Colors;

/**
 * A compressor graph with a marker line at the section's threshold and two handles on it: the
 * threshold point and the end of the knee. Dragging a handle moves it; a subclass turns the
 * release of a drag into a new ratio with {@link #applySlope}.
 */
public abstract class TransferGraph extends ToggleNode {
    private static final float HANDLE_SIZE = 6f;
    /** How near a touch must be to a handle to take it, in the graph's scale. */
    private static final float REACH = 24f;

    /** What a touch does: it starts, moves or ends. */
    public static final int DOWN = 0, UP = 1, DRAG = 2;

    /** The section's threshold; null before the graph is painted with a section. */
    protected Parameter<Float> inputParam;
    /** The section's knee width; null where it has none. */
    protected Parameter<Float> outputParam;
    /** The marker line, as x, y pairs from 0 to 1 over the plot; null before binding. */
    protected FloatArray marker;
    /** The handles, relative to the graph's top left. */
    protected final GraphView.Handle[] handles = {new GraphView.Handle(), new GraphView.Handle()};
    private final ParameterListener<Float> listener = (value, source) -> redraw();
    private Control bound;
    private GraphView.Handle touched;

    protected TransferGraph(ScreenManager screen, boolean child) {
        super(screen, child);
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        super.paint(control, strip, data);
        if (control != bound) {
            dropValues();
            bound = control;
            if (control != null) {
                inputParam = control.getThreshold();
                outputParam = control.getKnee();
                addListener(inputParam);
                addListener(outputParam);
                marker = new FloatArray();
            }
        }
        redraw();
    }

    /** Builds the marker and places the handles from the current values. */
    public abstract void redraw();

    /** Half the width of the band around the threshold the handles span, in the threshold's unit. */
    public abstract float getHalfRange();

    /** Makes the marker a vertical line at the input position (0 to 1); the handles span the band. */
    protected final void drawVerticalMarker(FloatArray marker, float position, float halfRange) {
        marker.clear();
        marker.add(position, 0f, position, 1f);
        placeHandles(position, spanOf(halfRange));
    }

    /** Makes the marker a horizontal line at the output position (0 to 1); the handles span the band. */
    protected final void drawHorizontalMarker(FloatArray marker, float position, float halfRange) {
        marker.clear();
        marker.add(0f, position, 1f, position);
        placeHandles(position, spanOf(halfRange));
    }

    private void placeHandles(float position, float span) {
        final float w = area.bounds.width;
        final float h = area.bounds.height;
        handles[0].set(w * position, h * (1f - position));
        final float end = Math.min(1f, position + span);
        handles[1].set(w * end, h * (1f - end));
    }

    /** The part of the threshold's scale (0 to 1) that half the band covers. */
    private float spanOf(float halfRange) {
        if (inputParam == null || inputParam.getValue() == null) {
            return 0f;
        }
        final Context scale = inputParam.getContext();
        final float value = inputParam.getValue();
        return Math.abs(scale.normalize(scale.clamp(value + halfRange)) - scale.normalize(scale.clamp(value)));
    }

    /**
     * A touch of a handle: it moves the handle to x, y while dragging; the touch point is
     * touchX, touchY. Both are relative to the graph's top left.
     */
    public void onTouch(int action, GraphView.Handle handle, float x, float y, float touchX, float touchY) {
        if (action == DRAG) {
            handle.set(x, y);
        }
    }

    /**
     * Sets the section's ratio from a slope measured on the screen (output change over input
     * change); a slope of 1/4 is a ratio of 4. Nothing happens before the graph has a level scale,
     * or for a slope that gives no ratio.
     */
    protected final void applySlope(float slope, Context levelScale) {
        final Parameter<Float> ratio = bound == null ? null : bound.getRatio();
        final float w = area.bounds.width;
        final float h = area.bounds.height;
        if (ratio == null || levelScale == null || w <= 0f || h <= 0f) {
            return;
        }
        // Both axes show the same level scale, so the slope in levels is the screen slope scaled by
        // the plot's aspect.
        final float levelSlope = Math.abs(slope) * w / h;
        if (Float.isNaN(levelSlope) || Float.isInfinite(levelSlope) || levelSlope == 0f) {
            return;
        }
        ratio.changeValue(ratio.getContext().clamp(1f / levelSlope), this);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        touched = null;
        float best = REACH * scale;
        for (GraphView.Handle handle : handles) {
            final float distance = (float) Math.hypot(handle.x - x, handle.y - y);
            if (marker != null && distance <= best) {
                best = distance;
                touched = handle;
            }
        }
        if (touched == null) {
            return false;
        }
        onTouch(DOWN, touched, touched.x, touched.y, x, y);
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        if (touched != null) {
            onTouch(DRAG, touched, x, y, x, y);
        }
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (touched != null) {
            final GraphView.Handle handle = touched;
            touched = null;
            onTouch(UP, handle, handle.x, handle.y, x, y);
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        final float w = area.bounds.width;
        final float h = area.bounds.height;
        if (marker == null || marker.size < 4 || w <= 0f || h <= 0f) {
            return;
        }
        final float left = area.left + area.bounds.x;
        final float top = area.top + area.bounds.y;
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.text);
        for (int i = 2; i + 1 < marker.size; i += 2) {
            ctx.drawLine(left + w * marker.get(i - 2), top + h * (1f - marker.get(i - 1)),
                    left + w * marker.get(i), top + h * (1f - marker.get(i + 1)), scale);
        }
        ctx.setColor(Colors.accent);
        final float size = HANDLE_SIZE * scale;
        for (GraphView.Handle handle : handles) {
            ctx.fillRect(left + handle.x - size / 2f, top + handle.y - size / 2f, size, size);
        }
        ctx.popAlpha();
    }

    @SuppressWarnings("unchecked")
    private void addListener(Parameter<Float> parameter) {
        if (parameter != null) {
            parameter.addListener(listener);
        }
    }

    private void dropValues() {
        if (inputParam != null) {
            inputParam.removeListener(listener);
        }
        if (outputParam != null) {
            outputParam.removeListener(listener);
        }
        inputParam = null;
        outputParam = null;
        marker = null;
        bound = null;
    }

    @Override
    public void detach() {
        super.detach();
        dropValues();
    }
}
