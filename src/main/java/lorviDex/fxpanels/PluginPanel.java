package lorviDex.fxpanels;

import lorviDex.button.ToggleButton;
import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.knob.KnobWidget;
import lorviDex.panel.BasePanel;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;
import lorviDex.xx.LabelWidget;

/**
 * Stand-in: the panel of one of the WING's gate or dynamics plug-in models; the model's own
 * controls and artwork are not in this build, so it shows the model's name, its on switch and a
 * knob for each of the section's generic values the model has (knobs of values it lacks are off).
 */
public class PluginPanel extends BasePanel<Control> {
    private static final String[] LABELS =
        {"Threshold", "Range", "Ratio", "Knee", "Attack", "Hold", "Release", "Gain"};

    private final String title;
    private final LabelWidget name;
    private final ToggleButton onButton;
    private final KnobWidget[] knobs = new KnobWidget[LABELS.length];

    protected PluginPanel(ScreenManager screen, String title) {
        super(screen);
        this.title = title;
        this.name = addChild(new LabelWidget(screen, title));
        this.onButton = addChild(new ToggleButton(screen, "On"));
        for (int i = 0; i < knobs.length; i++) {
            knobs[i] = addChild(new KnobWidget(screen));
            knobs[i].setLabel(LABELS[i]);
        }
    }

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        name.setText(control == null ? title : control.displayName());
        final Parameter<Boolean> on = control == null ? null : control.getEnabled();
        if (on == null) {
            onButton.unbind();
            onButton.setActive(false);
        } else {
            onButton.bind(on);
            onButton.setActive(true);
        }
        final Parameter<?>[] values = control == null ? new Parameter<?>[LABELS.length] : new Parameter<?>[]{
            control.getThreshold(), control.getRange(), control.getRatio(), control.getKnee(),
            control.getAttack(), control.getHold(), control.getRelease(), control.getGain()};
        for (int i = 0; i < knobs.length; i++) {
            if (values[i] == null) {
                knobs[i].unbind();
                knobs[i].setActive(false);
            } else {
                knobs[i].setValue(values[i]);
                knobs[i].setActive(true);
            }
        }
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        final float row = Math.min(Dimens.rowHeight, height / 3f);
        name.setBounds(x, y, width - row * 2f, row);
        onButton.setBounds(x + width - row * 2f, y, row * 2f, row);
        final float knobWidth = width / (knobs.length / 2);
        final float knobHeight = (height - row) / 2f;
        for (int i = 0; i < knobs.length; i++) {
            final int column = i % (knobs.length / 2);
            final int line = i / (knobs.length / 2);
            knobs[i].setBounds(x + column * knobWidth, y + row + line * knobHeight, knobWidth, knobHeight);
        }
    }
}
