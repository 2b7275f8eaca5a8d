package lorviDex.processor;

import lorviDex.render.FocusRenderer;
import lorviDex.screen.ScreenManager;
import lorviDex.toggles.ToggleNode;

/**
 * The curve of a gate: inputs below the threshold are lowered by the range, inputs above pass
 * unchanged. A disabled gate passes everything.
 */
public class SwitchProcessor extends ToggleNode implements FocusRenderer {
    /** Whether the graph is shown within a strip's own panel rather than on its own. */
    protected final boolean child;
    private boolean enabled = true;
    private boolean focused;
    /** The scale of lines that the view's settings give, which focus raises to 1.5 at least. */
    private float baseScale = 1f;

    public SwitchProcessor(ScreenManager screen, boolean child) {
        super(screen);
        this.child = child;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void applyRenderSettings(Object settings, float scale) {
        super.applyRenderSettings(settings, scale);
        baseScale = this.scale;
        setFocused(focused);
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
        this.scale = focused ? Math.max(baseScale, 1.5f) : baseScale;
    }

    public final boolean isFocused() {
        return focused;
    }

    @Override
    protected float transfer(float inputDb) {
        if (!enabled || control == null) {
            return inputDb;
        }
        final float threshold = valueOf(control.getThreshold(), MIN_DB);
        final float range = Math.abs(valueOf(control.getRange(), 0f));
        return inputDb < threshold ? inputDb - range : inputDb;
    }
}
