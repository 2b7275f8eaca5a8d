package lorviDex.knob;

import lorviDex.curvedef.Curves;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

/**
 * A knob whose subclasses decide how the drag maps onto the value, such as in steps or along a
 * curve. It may carry a scale of tick marks drawn around its ring.
 */
public class ValueKnob extends KnobWidget {

    private Curves.Curve curve;

    public ValueKnob(ScreenManager context) {
        super(context);
    }

    /** The scale drawn around the ring; null draws none. */
    public void setCurve(Curves.Curve curve) {
        this.curve = curve;
        if (curve != null) {
            curve.setSweep(START_ANGLE, SWEEP);
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        Curves.Curve c = curve;
        if (c == null || !visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        // The same ring as the knob draws, with the marks just outside it.
        float labelHeight = label.isEmpty() ? 0.0f : Math.min(Dimens.labelHeight, height * 0.3f);
        float r = Math.min(width, height - labelHeight) * 0.5f;
        float cx = x + width * 0.5f;
        float cy = y + (height - labelHeight) * 0.5f;
        c.x = cx - r;
        c.y = cy - r;
        c.width = c.height = 2 * r;
        c.draw(ctx, parentAlpha);
    }
}
