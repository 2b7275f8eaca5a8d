package lorviDex.sliders;

import lorviDex.ajf.ColorUtils;
import lorviDex.controls.Control;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * The slider of a custom layout: a horizontal track with a thumb at the value, the value as text
 * on it and a label under it. Dragging moves the value relative to where the drag started; while
 * {@link #checked} (the layout's sensitivity applies) it moves a quarter as fast.
 */
public class SliderModel extends Control {
    /** Whether drags use the fine sensitivity. */
    public boolean checked;

    private Parameter<String> label;
    private float lastX;
    private boolean dragging;

    public SliderModel(ScreenManager context) {
        super(context);
    }

    /** Shows the text of the parameter under the slider. */
    public void setLabel(Parameter<String> label) {
        this.label = label;
    }

    /** The text shown under the slider; "" without one. */
    public String getLabel() {
        final String text = this.label == null ? null : this.label.getValue();
        return text == null ? "" : text;
    }

    @Override
    protected float contentWidth() {
        return Dimens.columnWidth * 2;
    }

    @Override
    protected float contentHeight() {
        return Dimens.itemHeight;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!this.enabled || !this.active) {
            return false;
        }
        this.lastX = x;
        this.dragging = true;
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        if (!this.dragging || this.width <= 0f) {
            return;
        }
        final float dx = (x - this.lastX) / this.width * (this.checked ? 0.25f : 1f);
        this.lastX = x;
        this.setNormalized(this.getNormalized() + dx);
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
        final String label = this.getLabel();
        final float labelHeight = label.isEmpty() ? 0f : Math.min(Dimens.labelHeight, this.height * 0.3f);
        final float area = this.height - labelHeight;
        final float track = Math.max(Dimens.unit * 4, area * 0.2f);
        final float ty = this.y + (area - track) * 0.5f;
        final float thumb = Math.min(area, Dimens.itemHeight * 0.6f);
        final float tx = this.x + (this.width - thumb) * this.getNormalized();
        ctx.pushAlpha(parentAlpha * (this.enabled && this.active ? 1f : 0.4f));
        ctx.setColor(Colors.border);
        ctx.fillRect(this.x, ty, this.width, track);
        if (this.active) {
            ctx.setColor(ColorUtils.withAlpha(Colors.accent, 0.7f));
            ctx.fillRect(this.x, ty, tx - this.x + thumb * 0.5f, track);
        }
        ctx.setColor(this.dragging ? Colors.accent : Colors.text);
        ctx.fillRect(tx, this.y + (area - thumb) * 0.5f, thumb, thumb);
        ctx.setColor(Colors.text);
        final String value = this.formatValue();
        if (!value.isEmpty()) {
            ctx.drawText(value, this.x, this.y, this.width, Math.min(Dimens.textSize * 0.8f, area * 0.3f), Align.center, false);
        }
        if (labelHeight > 0f) {
            ctx.drawText(label, this.x, this.y + area, this.width, Math.min(Dimens.textSize * 0.8f, labelHeight),
                    Align.center, false);
        }
        ctx.popAlpha();
    }
}
