package lorviDex.dialog;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * A dialog that tells the user to wait: a message and a progress bar, which moves back and
 * forth while the progress is indeterminate.
 */
public class ProgressDialog extends Dialog {

    private boolean indeterminate = true;
    private float progress;
    private final long start = System.currentTimeMillis();

    public ProgressDialog(ScreenManager context) {
        super(context);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    /**
     * The progress from 0 to 1; makes the bar determinate.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        this.indeterminate = false;
    }

    @Override
    public float measureHeight(float width, float maxHeight) {
        return Math.min(maxHeight * 0.9f, super.measureHeight(width, maxHeight) + Dimens.rowHeight);
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        super.draw(ctx, parentAlpha);
        float barHeight = Dimens.gap;
        float left = panel.x + Dimens.padding;
        float w = panel.width - 2 * Dimens.padding;
        float top = panel.y + panel.height - Dimens.padding - barHeight - (buttons.isEmpty() ? 0.0f : Dimens.buttonHeight + Dimens.gap);
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Colors.border);
        ctx.fillRect(left, top, w, barHeight);
        ctx.setColor(Colors.accent);
        if (indeterminate) {
            float phase = ((System.currentTimeMillis() - start) % 1500L) / 1500.0f;
            float segment = w * 0.3f;
            float pos = (float) (0.5 - 0.5 * Math.cos(phase * Math.PI * 2)) * (w - segment);
            ctx.fillRect(left + pos, top, segment, barHeight);
        } else {
            ctx.fillRect(left, top, w * progress, barHeight);
        }
        ctx.popAlpha();
    }
}
