package lorviDex.controls;

import lorviDex.ajf.ColorUtils;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * The text of a list row with a bar under it that shows a level from 0 to 1.
 */
public class ValueWidget extends TextWidget {

    private float level = -1.0f;

    public ValueWidget(ScreenManager context, String text) {
        super(context, text);
    }

    public void setValue(String value) {
        setText(value);
    }

    /** Shows the current value of the parameter. */
    public void setValue(lorviDex.param.Parameter<?> value) {
        setText(String.valueOf(value.get()));
    }

    /**
     * The level from 0 to 1; a negative level hides the bar.
     */
    public void setLevel(float level) {
        this.level = level < 0.0f ? -1.0f : Math.min(1.0f, level);
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        if (!visible || level < 0.0f) {
            return;
        }
        float bar = Math.max(Dimens.unit * 2, height * 0.1f);
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(ColorUtils.withAlpha(Colors.border, 1.0f));
        ctx.fillRect(x + Dimens.pad, y + height - bar, width - 2 * Dimens.pad, bar);
        ctx.setColor(Colors.accent);
        ctx.fillRect(x + Dimens.pad, y + height - bar, (width - 2 * Dimens.pad) * level, bar);
        ctx.popAlpha();
    }
}
