package lorviDex.sliders;

import lorviDex.ajf.ColorUtils;
import lorviDex.convert.Context;
import lorviDex.element.Element;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * A horizontal slider for a number parameter. Dragging moves the value relative to where the
 * drag started; with fine scale the value moves a quarter as fast. The value text is shown on
 * the slider.
 */
public class SliderWidget extends Element {

    private Parameter<Float> param;
    private final ParameterListener<Float> valueListener = (value, source) -> show(value);
    private float position;
    private String valueText = "";
    private boolean fineScale;
    private float lastX;
    private boolean dragging;

    public SliderWidget(ScreenManager context) {
        super(context);
    }

    public void setFineScale(boolean fine) {
        this.fineScale = fine;
    }

    /**
     * Shows and moves the parameter, until {@link #release()}.
     */
    public void bind(Parameter<Float> parameter) {
        unbind();
        param = parameter;
        if (param != null) {
            param.addListener(valueListener);
            show(param.getValue());
        }
    }

    private void show(Float value) {
        float v = value == null ? 0.0f : value;
        Context ctx = param == null ? null : param.getContext();
        position = clamp(ctx != null ? ctx.fromValue(v) : v);
        valueText = ctx != null ? ctx.formatDisplay(position) : lorviDex.format.Format.format(v, 2, false);
    }

    private static float clamp(float v) {
        return Float.isNaN(v) ? 0.0f : Math.max(0.0f, Math.min(1.0f, v));
    }

    private void moveTo(float normalized) {
        if (param == null) {
            return;
        }
        Context ctx = param.getContext();
        float n = clamp(normalized);
        param.setValue(ctx != null ? ctx.toValue(n) : n, this);
    }

    @Override
    public void unbind() {
        if (param != null) {
            param.removeListener(valueListener);
            param = null;
        }
    }

    @Override
    public void release() {
        unbind();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (!enabled || param == null) {
            return false;
        }
        lastX = x;
        dragging = true;
        return true;
    }

    @Override
    public void touchDragged(float x, float y) {
        if (dragging && width > 0.0f) {
            float dx = (x - lastX) / width * (fineScale ? 0.25f : 1.0f);
            lastX = x;
            moveTo(position + dx);
        }
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        dragging = false;
    }

    @Override
    public boolean onCancel() {
        dragging = false;
        return true;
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
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f) {
            return;
        }
        float track = Math.max(Dimens.unit * 4, height * 0.2f);
        float ty = y + (height - track) * 0.5f;
        float thumb = Math.min(height, Dimens.itemHeight * 0.6f);
        float tx = x + (width - thumb) * position;
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.4f));
        ctx.setColor(Colors.border);
        ctx.fillRect(x, ty, width, track);
        ctx.setColor(ColorUtils.withAlpha(Colors.accent, 0.7f));
        ctx.fillRect(x, ty, tx - x + thumb * 0.5f, track);
        ctx.setColor(dragging ? Colors.accent : Colors.text);
        ctx.fillRect(tx, y + (height - thumb) * 0.5f, thumb, thumb);
        if (!valueText.isEmpty()) {
            float size = Math.min(Dimens.textSize * 0.8f, height * 0.3f);
            ctx.setColor(Colors.text);
            ctx.drawText(valueText, x, y, width, size, Align.center, false);
        }
        ctx.popAlpha();
    }

    /**
     * Stand-in: the slider of a Re-Gain setting; the Re-Gain settings of this build hold no
     * values, so it is bound to none and stays disabled.
     */
    public static class Model extends SliderWidget {
        public final lorviDex.regain.ReGainSettings settings;

        public Model(ScreenManager context, lorviDex.regain.ReGainSettings settings) {
            super(context);
            this.settings = settings;
            setEnabled(false);
        }
    }
}
