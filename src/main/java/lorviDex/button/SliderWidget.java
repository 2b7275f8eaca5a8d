package lorviDex.button;

import lorviDex.ajf.ColorUtils;
import lorviDex.geometry.Bounds;
import lorviDex.param.Parameter;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

import com.badlogic.gdx.utils.Align;

/**
 * A slide switch for a boolean parameter: the label at the left and a track at the right whose
 * thumb slides to the end while the value is true. A tap flips the value.
 */
public class SliderWidget extends ToggleButton {

    /**
     * A slide switch without a label.
     */
    public static class Bound extends SliderWidget {
        public Bound(ScreenManager context) {
            super(context, "");
        }
    }

    /** The parameter bound last, or null. */
    public Parameter<Boolean> boundParam;
    /** The track the thumb travels along, valid after layout. */
    private final Bounds track = new Bounds();
    /** Thumb position along the track, 0 to the track width. */
    private float thumb;

    public SliderWidget(ScreenManager context, String label) {
        super(context, label);
    }

    @Override
    public void bind(Parameter<Boolean> parameter) {
        super.bind(parameter);
        boundParam = parameter;
        setActive(parameter != null);
    }

    @Override
    public void unbind() {
        super.unbind();
        boundParam = null;
    }

    /**
     * Binds the parameter the block holds under key; a block without one leaves the switch
     * inactive.
     */
    @SuppressWarnings("unchecked")
    public void bindKey(lorviDex.model.Node node, String key) {
        bind(node.findParam(key));
    }

    /**
     * The track of the thumb; its width is the largest thumb position.
     */
    public Bounds getRange() {
        return track;
    }

    /**
     * Moves the thumb, clamped to the track.
     */
    public void setValue(float position) {
        thumb = Math.max(0.0f, Math.min(track.width, position));
    }

    @Override
    public void layout() {
        float h = Math.min(height, Dimens.buttonHeight) * 0.6f;
        float w = h * 1.8f;
        float pad = Dimens.pad;
        if (text.isEmpty()) {
            track.set(x + (width - w) * 0.5f, y + (height - h) * 0.5f, w, h);
        } else {
            track.set(x + width - w - pad, y + (height - h) * 0.5f, w, h);
        }
    }

    @Override
    protected float contentWidth() {
        return Settings.textWidth(text, baseTextSize * textScale) + Dimens.buttonHeight * 1.2f + 3 * Dimens.pad;
    }

    @Override
    public void render(Settings ctx, float parentAlpha) {
        if (!visible || width <= 0.0f) {
            return;
        }
        validate();
        float knob = track.height;
        float travel = Math.max(0.0f, track.width - knob);
        float target = highlighted ? travel : 0.0f;
        thumb += (target - thumb) * 0.35f;
        if (Math.abs(target - thumb) < 0.5f) {
            thumb = target;
        }
        ctx.pushAlpha(parentAlpha * (enabled && active ? 1.0f : 0.4f));
        if (!text.isEmpty()) {
            float size = Math.min(baseTextSize * textScale, height * 0.7f);
            ctx.setColor(tint);
            ctx.drawText(text, x + Dimens.pad, y + (height - size) * 0.5f, Math.max(0.0f, track.x - x - 2 * Dimens.pad), size,
                Align.left, false);
        }
        ctx.setColor(highlighted ? ColorUtils.withAlpha(Colors.accent, 0.6f) : Colors.border);
        ctx.fillRect(track.x, track.y, track.width, track.height);
        ctx.setColor(highlighted ? Colors.accent : Colors.disabled);
        ctx.fillRect(track.x + Math.min(thumb, travel), track.y, knob, knob);
        if (pressed) {
            ctx.setColor(ColorUtils.rgba(255, 255, 255, 50));
            ctx.fillRect(x, y, width, height);
        }
        ctx.popAlpha();
    }
}
