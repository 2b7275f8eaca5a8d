package lorviDex.routing;

import lorviDex.button.ToggleButton;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

/**
 * The delay of a channel's signal path: its on switch and its time. Hidden while the channel has
 * no delay.
 */
public class RoutingWidget extends BaseWidget {
    private final ToggleButton on;
    private final KnobWidget time;

    public RoutingWidget(ScreenManager context) {
        super(context);
        on = addChild(new ToggleButton(context, "Delay"));
        on.setAutoToggle(true);
        time = addChild(new KnobWidget(context));
    }

    public void setValue(LevelPanBase delay) {
        setVisible(delay != null);
        on.bind(delay == null ? null : delay.on);
        on.setVisible(delay != null && delay.on != null);
        if (delay == null || delay.level == null) {
            time.reset();
            time.setVisible(false);
        } else {
            time.bindLabeled(delay.level, "Time");
            time.setVisible(true);
        }
        invalidate();
    }

    @Override
    protected LayoutNode createLayout() {
        final RowContainer row = new RowContainer(Container.START, Dimens.gap);
        if (on.isVisible()) {
            row.add(on);
        }
        if (time.isVisible()) {
            row.add(time);
        }
        return row.build();
    }
}
