/*
 * Draws a line whose knee and slope follow a ratio choice. bind accepts only a RatioControl,
 * listens to its ratio parameter and redraws. drawCurve maps the ratio index to a factor and
 * builds a path from the area's top-right corner, through the parameter's point, and on along the
 * ratio slope, placing two handles.
 */
package lorviDex.filter2;

import lorviDex.control.Control;
import lorviDex.draw.PathBuilder;
import lorviDex.gate.RatioControl;
import lorviDex.graph.ResponseGraph;
import lorviDex.routing.RoutingSpec;
import lorviDex.convert.Context;
import lorviDex.screen.ScreenManager;
import lorviDex.param.Parameter;

public final class CurveWidget extends ResponseGraph
{
    /**
     * The ratio choice from the bound RatioControl; this widget listens to it once bound.
     */
    private Parameter<Float> gainValue;

    public CurveWidget(final ScreenManager screenManager, final boolean editable) {
        super(screenManager, editable);
    }

    @Override
    public final void bind(final Control control, final RoutingSpec routingSpec) {
        // Any other control hides the widget and leaves it unbound, so gainValue keeps its
        // previous value.
        if (!(control instanceof RatioControl)) {
            this.setVisible(false);
        }
        else {
            (this.gainValue = control.getRatio()).addListener(this);
            super.bind(control, routingSpec);
            this.redraw();
        }
    }

    @Override
    public final void detach() {
        super.detach();
        if (this.marker == null) {
            return;
        }
        this.gainValue.removeListener(this);
    }

    @Override
    public final void drawCurve(final Parameter<Float> parameter, final Parameter<Float> other) {
        float ratio = 0.0f;
        final Context scale = this.outputParam.inputScale;
        final float threshold = scale.normalize(scale.clamp(this.inputParam.getValue().floatValue()));
        // Index 0 to 3 maps to 1.5, 2, 3 and 4; any other index leaves ratio at 0.
        switch (this.gainValue.getValue().intValue()) {
            case 0: {
                ratio = 1.5f;
                break;
            }
            case 1: {
                ratio = 2.0f;
                break;
            }
            case 2: {
                ratio = 3.0f;
                break;
            }
            case 3: {
                ratio = 4.0f;
                break;
            }
        }
        float slope = -threshold;
        // A zero-width area skips drawing and leaves the previous curveShape in place.
        if (this.area.width != 0.0f) {
            final float value = this.valueOf(parameter);
            final PathBuilder path = new PathBuilder(3, this.lineWidth, this.lineColor());
            final float originX = this.area.x;
            final float originY = this.area.y;
            final float areaWidth = this.area.width;
            final float startX = this.toX(value) + originX;
            final float startY = this.toY(value) + originY;
            path.moveTo(areaWidth + originX, originY);
            path.lineTo(startX - 0.001f, startY + 0.001f);
            this.setHandle(0, startX, startY);
            final float linear = this.outputParam.outputScale.normalize(value);
            float offset;
            // With ratio 0 there is no division, so offset stays 0 and slope stays at minus the
            // threshold.
            if (ratio == 0.0f) {
                offset = 0.0f;
            }
            else {
                // With threshold 0.5 and index 1 (ratio 2), slope = -0.5 / (1 - 1/2) = -1.0 and
                // offset = -1.0 / 2 = -0.5. The handle's x then comes from linear - 0.5 and its y
                // from linear - 1.0 on the normalized output scale.
                offset = (slope /= 1.0f - 1.0f / ratio) / ratio;
            }
            final float handleX = this.toX(this.outputParam.outputScale.denormalize(linear + offset)) + originX;
            final float handleY = this.toY(this.outputParam.outputScale.denormalize(linear + slope)) + originY;
            this.setHandle(1, handleX, handleY);
            path.lineTo(handleX, handleY);
            // Multiplying offset and slope by 100 carries the last segment well past the handle in
            // the same direction.
            path.lineTo(this.toX(this.outputParam.outputScale.denormalize(linear + offset * 100.0f)) + originX, this.toY(this.outputParam.outputScale.denormalize(linear + slope * 100.0f)) + originY);
            this.curveShape = path.build(this.paint);
        }
    }
}
