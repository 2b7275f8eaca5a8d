package lorviDex.knobs;

import lorviDex.controls.Control;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * The knob of a custom layout: a ring that fills with the value, the value as text in it and the
 * text of the action under it. Dragging up or down turns it.
 */
public class KnobView extends Control {
    private static final float START_ANGLE = 135f, SWEEP = 270f;
    private float lastY;
    private boolean dragging;

    public KnobView(ScreenManager context) {
        super(context);
    }

    @Override
    protected float contentWidth() {
        return Dimens.knobW;
    }

    @Override
    protected float contentHeight() {
        return Dimens.knobH;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!this.enabled || !this.active) {
            return false;
        }
        this.lastY = y;
        this.dragging = true;
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        if (!this.dragging) {
            return;
        }
        final float dy = this.lastY - y;
        this.lastY = y;
        // A drag over twice the knob's height turns it from end to end.
        this.setNormalized(this.getNormalized() + dy / Math.max(1f, 2f * this.height));
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        this.dragging = false;
    }

    @Override
    public boolean onCancel() {
        this.dragging = false;
        return true;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.visible || this.width <= 0f || this.height <= 0f) {
            return;
        }
        final String label = this.getValueText();
        final float labelHeight = label.isEmpty() ? 0f : Math.min(Dimens.labelHeight, this.height * 0.3f);
        final float size = Math.min(this.width, this.height - labelHeight);
        final float r = size * 0.42f;
        final float cx = this.x + this.width * 0.5f;
        final float cy = this.y + (this.height - labelHeight) * 0.5f;
        final float thickness = Math.max(Dimens.unit * 2, size * 0.08f);
        ctx.pushAlpha(parentAlpha * (this.enabled && this.active ? 1f : 0.4f));
        ctx.setColor(Colors.border);
        arc(ctx, cx, cy, r, START_ANGLE, SWEEP, thickness);
        if (this.active) {
            ctx.setColor(Colors.accent);
            arc(ctx, cx, cy, r, START_ANGLE, SWEEP * this.getNormalized(), thickness);
        }
        ctx.setColor(Colors.text);
        final String value = this.formatValue();
        if (!value.isEmpty()) {
            ctx.drawText(value, cx - r, cy - Dimens.textSize * 0.4f, 2 * r, Math.min(Dimens.textSize * 0.8f, r * 0.6f), Align.center, false);
        }
        if (labelHeight > 0f) {
            ctx.drawText(label, this.x, this.y + this.height - labelHeight, this.width,
                    Math.min(Dimens.textSize * 0.8f, labelHeight), Align.center, false);
        }
        ctx.popAlpha();
    }

    private static void arc(Settings ctx, float cx, float cy, float r, float startDeg, float sweepDeg, float thickness) {
        final int segments = Math.max(1, (int) Math.ceil(Math.abs(sweepDeg) / 10f));
        double a0 = Math.toRadians(startDeg);
        for (int i = 1; i <= segments; i++) {
            final double a1 = Math.toRadians(startDeg + sweepDeg * i / segments);
            ctx.drawLine(cx + (float) Math.cos(a0) * r, cy + (float) Math.sin(a0) * r,
                    cx + (float) Math.cos(a1) * r, cy + (float) Math.sin(a1) * r, thickness);
            a0 = a1;
        }
    }
}
