package lorviDex.processor;

import lorviDex.screen.ScreenManager;
import lorviDex.toggles.ToggleNode;

/**
 * The curve of a compressor: inputs above the threshold rise by 1/ratio of their excess, with a
 * soft knee around the threshold where the section has one.
 */
public class ToggleProcessor extends ToggleNode {
    /** Whether the graph is shown within a strip's own panel rather than on its own. */
    protected final boolean child;

    public ToggleProcessor(ScreenManager screen, boolean child) {
        super(screen);
        this.child = child;
    }

    @Override
    protected float transfer(float inputDb) {
        if (control == null) {
            return inputDb;
        }
        final float threshold = valueOf(control.getThreshold(), 0f);
        final float ratio = Math.max(1f, valueOf(control.getRatio(), 1f));
        final float knee = Math.max(0f, valueOf(control.getKnee(), 0f));
        final float over = inputDb - threshold;
        if (knee > 0f && Math.abs(over) <= knee / 2f) {
            final float x = over + knee / 2f;
            return inputDb + (1f / ratio - 1f) * x * x / (2f * knee);
        }
        return over <= 0f ? inputDb : threshold + over / ratio;
    }
}
