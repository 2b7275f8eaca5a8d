package lorviDex.indicator;

import lorviDex.ajf.ColorUtils;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.theme.Theme;
import lorviDex.ui.Dimens;
import lorviDex.element.Element;

import com.badlogic.gdx.utils.Align;

/**
 * A small labelled lamp that shows whether a boolean parameter is on: lit in its colour while
 * the value is true, dark otherwise. It takes no input.
 */
public class IndicatorWidget extends Element {

    protected String label;
    protected float litColor = Colors.accent;
    protected boolean on;
    private Parameter<Boolean> value;
    private final ParameterListener<Boolean> valueListener = (v, source) -> on = Boolean.TRUE.equals(v);

    public IndicatorWidget(ScreenManager context, String label) {
        super(context);
        this.label = label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    /**
     * Colours the lamp by a theme entry name or a colour string, such as "red".
     */
    public void setColor(String color) {
        String themed = Theme.styles.contains(color) ? Theme.styles.find(color).getValue("color") : null;
        float parsed = ColorUtils.parse(themed != null ? themed : color);
        litColor = parsed != 0.0f ? parsed : Colors.accent;
    }

    /**
     * Follows the parameter, until {@link #detach()}.
     */
    public void bind(Parameter<Boolean> parameter) {
        unbind();
        value = parameter;
        if (value != null) {
            value.addListener(valueListener);
            on = Boolean.TRUE.equals(value.getValue());
        }
    }

    /**
     * Shows the value once, without following it.
     */
    public void setChecked(Parameter<Boolean> parameter) {
        unbind();
        on = parameter != null && Boolean.TRUE.equals(parameter.getValue());
    }

    /**
     * Shows a fixed state.
     */
    public void setConstant(Boolean state) {
        unbind();
        on = Boolean.TRUE.equals(state);
    }

    public boolean isOn() {
        return on;
    }

    public void setFixedHeight(float height) {
        setHeight(height);
    }

    @Override
    public void unbind() {
        if (value != null) {
            value.removeListener(valueListener);
            value = null;
        }
    }

    @Override
    public void detach() {
        super.detach();
        unbind();
    }

    @Override
    public void release() {
        unbind();
    }

    @Override
    protected float contentWidth() {
        return Settings.textWidth(label, Dimens.textSize * 0.8f) + 2 * Dimens.padding;
    }

    @Override
    protected float contentHeight() {
        return Dimens.labelHeight;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f || height <= 0.0f) {
            return;
        }
        ctx.pushAlpha(parentAlpha * (enabled ? 1.0f : 0.5f));
        ctx.setColor(on ? litColor : ColorUtils.withAlpha(litColor, 0.15f));
        ctx.fillRect(x, y, width, height);
        ctx.setColor(Colors.border);
        ctx.drawBorder(x, y, width, height, Dimens.unit);
        if (!label.isEmpty()) {
            float size = Math.min(Dimens.textSize * 0.8f, height * 0.8f);
            ctx.setColor(on ? ColorUtils.rgb(255, 255, 255) : Colors.text);
            ctx.drawText(label, x, y + (height - size) * 0.5f, width, size, Align.center, false);
        }
        ctx.popAlpha();
    }
}
