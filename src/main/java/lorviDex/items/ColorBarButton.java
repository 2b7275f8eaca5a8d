package lorviDex.items;

import lorviDex.controls.ButtonWidget;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * A button with a bar along its bottom edge that shows a level from 0 to 1, such as the
 * brightness of a colour.
 */
public class ColorBarButton extends ButtonWidget {

    /** The position of the button in its list; passed to the click listeners. */
    public int index;
    private float progress;

    public ColorBarButton(ScreenManager context, String text) {
        super(context, text);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void performClick() {
        id = index;
        super.performClick();
    }

    @Override
    public void render(Settings ctx, float parentAlpha) {
        super.render(ctx, parentAlpha);
        if (!visible || progress <= 0.0f) {
            return;
        }
        float bar = Math.max(Dimens.unit * 2, height * 0.08f);
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.accent);
        ctx.fillRect(x, y + height - bar, width * progress, bar);
        ctx.popAlpha();
    }
}
