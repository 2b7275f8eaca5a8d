package lorviDex.bus;

import lorviDex.knob.KnobWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

/**
 * A knob for the balance (pan amount) of a strip's level and pan section. Hidden while the strip
 * has none.
 */
public final class BalanceControl extends BaseWidget {

    private final KnobWidget knob;

    public BalanceControl(ScreenManager context) {
        super(context);
        knob = addChild(new KnobWidget(context));
    }

    public void bind(ChannelStrip strip) {
        if (strip == null || strip.ampSettings == null || strip.ampSettings.amount == null) {
            knob.unbind();
            setVisible(false);
            return;
        }
        knob.bindLabeled(strip.ampSettings.amount, "Balance");
        setVisible(true);
    }

    @Override
    public LayoutNode buildLayout() {
        return knob;
    }
}
