/*
 * Shows a LevelBar with a percent label stacked over it. While indeterminate, it hides the label
 * and, from draw, animates a highlight window across the bar.
 */
package lorviDex.fader;

import lorviDex.render.Settings;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.StackLayout;
import lorviDex.levelbar.LevelBar;
import lorviDex.math.Floats;
import lorviDex.layout.LayoutNode;
import lorviDex.reflect.Reflect;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;

/**
 * Level bar with a percentage label, or a sweeping animation while the level is indeterminate.
 */
public final class LevelIndicator extends BaseWidget {
    private final LevelBar levelBar = new LevelBar(screenManager);
    public final LabelWidget labelText = new LabelWidget(screenManager, "", 0, 0);
    private boolean indeterminate;
    private boolean sweeping;
    private float sweepPhase;

    public LevelIndicator(ScreenManager sm) {
        super(sm);

        levelBar.setOptions(new LevelBar.Style());
        addChild(levelBar);
        addChild(labelText);

        sizeHint.width = levelBar.getSizeHint().width;
        sizeHint.height = levelBar.getSizeHint().height;
    }

    @Reflect public final void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        // Hiding the label also changes buildLayout's result, hence the invalidation once the
        // widget has been laid out.
        labelText.setVisible(!indeterminate);
        if (!indeterminate) {
            levelBar.setHighlight(0, 0);
        }
        // Invalidates only once laid out; before that, the first layout picks up the new state.
        if (width > 0) { invalidate(); }
    }

    @Override public final void draw(Settings f, float pa) {
        super.draw(f, pa);
        if (indeterminate) {
            if (sweeping) {
                // sweepPhase moves 0.01 per frame between 0 and 1.2, reversing at each end. The
                // highlight is the window from phase - 0.1 to phase, clamped to 0..1: phase 0.5
                // gives 0.4 to 0.5, and from 1.1 upward both ends clamp to 1.
                sweepPhase -= 0.01f;
                if (sweepPhase < 0) {
                    sweeping = false;
                }
            } else {
                sweepPhase += 0.01f;
                if (sweepPhase >= 1.2f) {
                    sweeping = true;
                }
            }
            levelBar.setHighlight(Floats.clamp(sweepPhase - 0.1f), Floats.clamp(sweepPhase));
        }
    }

    @Override public final LayoutNode buildLayout() {
        if (labelText.isVisible()) {
            return new StackLayout(levelBar, labelText).build();
        }
        return levelBar;
    }

    @Reflect public final void setLevel(float level) {
        if (labelText.isVisible()) {
            // Rounded percent: 0.456 gives 46%. The text is not updated while the label is hidden.
            int percent = Math.round(level * 100);
            labelText.setText(percent + "%");
        }
        levelBar.setLevel(level);
    }
}
