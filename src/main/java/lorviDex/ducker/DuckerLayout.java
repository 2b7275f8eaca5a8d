package lorviDex.ducker;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.LinearLayout;
import lorviDex.processor.ProcessorWrapper;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;

/**
 * A ducker's graph as a panel of its own, filling the panel.
 */
public class DuckerLayout extends ProcessorWrapper {

    public DuckerLayout(ScreenManager screen, DuckerPanel ducker) {
        super(screen, ducker);
    }

    /**
     * The ducker's graph with a row of knobs below it for the threshold, the depth, the attack and
     * the release.
     */
    public static final class Extended extends DuckerLayout {
        private final KnobWidget threshold, depth, attack, release;

        public Extended(ScreenManager screen, DuckerPanel ducker) {
            super(screen, ducker);
            threshold = addChild(new KnobWidget(screen));
            depth = addChild(new KnobWidget(screen));
            attack = addChild(new KnobWidget(screen));
            release = addChild(new KnobWidget(screen));
        }

        @Override
        public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
            super.paint(control, strip, data);
            threshold.bindLabeled(control == null ? null : control.getThreshold(), "Threshold");
            depth.bindLabeled(control == null ? null : control.getRange(), "Depth");
            attack.bindLabeled(control == null ? null : control.getAttack(), "Attack");
            release.bindLabeled(control == null ? null : control.getRelease(), "Release");
        }

        @Override
        public void layoutContent(float x, float y, float width, float height) {
            final LinearLayout knobs = new LinearLayout(LinearLayout.HORIZONTAL, Dimens.spacing);
            knobs.stretch = 1;
            knobs.add(threshold).add(depth).add(attack).add(release);
            final LinearLayout column = new LinearLayout(LinearLayout.VERTICAL, Dimens.spacing);
            column.add(processor, 1.0f);
            column.add(knobs);
            column.setBounds(x, y, width, height);
        }
    }
}
