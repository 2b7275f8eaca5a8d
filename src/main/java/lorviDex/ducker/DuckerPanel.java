package lorviDex.ducker;

import lorviDex.processor.SwitchProcessor;
import lorviDex.screen.ScreenManager;

/**
 * The graph of a ducker: while ducking, inputs above the threshold are lowered by the range (the
 * depth); otherwise it draws the gate's curve.
 */
public final class DuckerPanel extends SwitchProcessor {
    private boolean ducking;

    /**
     * @param child whether the graph is shown within a strip's own panel rather than on its own
     */
    public DuckerPanel(ScreenManager screen, boolean child) {
        super(screen, child);
    }

    public void setDucking(boolean ducking) {
        this.ducking = ducking;
    }

    /** Shows the graph in its large form, for a layout where it has the room of its own. */
    public void showExtended() {
        setFocused(true);
    }

    @Override
    protected float transfer(float inputDb) {
        if (!ducking) {
            return super.transfer(inputDb);
        }
        if (control == null) {
            return inputDb;
        }
        final float threshold = valueOf(control.getThreshold(), MIN_DB);
        final float range = Math.abs(valueOf(control.getRange(), 0f));
        return inputDb > threshold ? inputDb - range : inputDb;
    }
}
