package lorviDex.checkable;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;

/**
 * A check widget without a title: a round switch symbol that is lit while checked, as used on
 * the header of a section to turn it on and off.
 */
public class IconCheckWidget extends CheckWidget {

    public IconCheckWidget(ScreenManager context) {
        super(context, "");
        title.setVisible(false);
    }

    @Override
    public void drawContent() {
        float size = Math.max(0.0f, Math.min(width, height) - 2 * getSpacing());
        mark.set(x + (width - size) * 0.5f, y + (height - size) * 0.5f, size, size);
    }

    @Override
    protected float contentWidth() {
        return Dimens.buttonSize;
    }

    /**
     * A ring with a bar at the top, filled while checked.
     */
    @Override
    protected void drawCheck(Settings ctx) {
        float cx = mark.x + mark.width * 0.5f;
        float cy = mark.y + mark.height * 0.5f;
        float r = mark.width * 0.35f;
        float t = Math.max(Dimens.unit, mark.width * 0.08f);
        ctx.setColor(checked ? Colors.accent : borderColor);
        int segments = 20;
        for (int i = 2; i < segments - 1; i++) {
            double a0 = Math.PI * 2 * i / segments - Math.PI / 2;
            double a1 = Math.PI * 2 * (i + 1) / segments - Math.PI / 2;
            ctx.drawLine(cx + r * (float) Math.cos(a0), cy + r * (float) Math.sin(a0), cx + r * (float) Math.cos(a1),
                cy + r * (float) Math.sin(a1), t);
        }
        ctx.drawLine(cx, cy - r * 1.1f, cx, cy - r * 0.2f, t);
    }
}
