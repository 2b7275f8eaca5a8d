package lorviDex.actions;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.panel.BasePanel;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * The item of an action section: one button that switches the section's action on and off.
 */
public class ActionElement extends BasePanel<Control> {
    private final ToggleButton button;

    public ActionElement(ScreenManager screen) {
        super(screen);
        button = new ToggleButton(screen, "On");
        addChild(button);
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        final Parameter<Boolean> enabled = control == null ? null : control.getEnabled();
        if (enabled == null) {
            button.unbind();
            button.setActive(false);
        } else {
            button.bind(enabled);
            button.setActive(true);
        }
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        button.setBounds(x, y, width, height);
    }
}
