package lorviDex.quPanels;

import lorviDex.control.Control;
import lorviDex.param.Parameter;
import lorviDex.processor.ToggleProcessor;
import lorviDex.screen.ScreenManager;

/**
 * The compressor of a Qu strip: its graph and its threshold, ratio, attack, release and gain.
 */
public final class CompressorPanel extends DynamicsPanel {

    public CompressorPanel(ScreenManager screen) {
        super(screen, new ToggleProcessor(screen, true), "Thr", "Ratio", "Attack", "Release", "Gain");
    }

    @Override
    protected Parameter<?>[] valuesOf(Control control) {
        return new Parameter<?>[] { control.getThreshold(), control.getRatio(), control.getAttack(),
                control.getRelease(), control.getGain() };
    }
}
