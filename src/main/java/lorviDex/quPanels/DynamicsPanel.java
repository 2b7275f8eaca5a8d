package lorviDex.quPanels;

import lorviDex.channel6.DataSource;
import lorviDex.control.Control;
import lorviDex.knob.KnobWidget;
import lorviDex.panel.BasePanel;
import lorviDex.param.Parameter;
import lorviDex.processor.ProcessorBase;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * A dynamics section of a Qu strip: its transfer graph on the left and a row of knobs for its
 * values on the right. Knobs of values the section does not have are switched off.
 */
abstract class DynamicsPanel extends BasePanel<Control> {
    private final ProcessorBase graph;
    private final KnobWidget[] knobs;

    DynamicsPanel(ScreenManager screen, ProcessorBase graph, String... labels) {
        super(screen);
        this.graph = graph;
        addChild(graph);
        this.knobs = new KnobWidget[labels.length];
        for (int i = 0; i < labels.length; i++) {
            knobs[i] = new KnobWidget(screen);
            knobs[i].setLabel(labels[i]);
            addChild(knobs[i]);
        }
    }

    /** The values of the section, in the order of the knob labels. */
    protected abstract Parameter<?>[] valuesOf(Control control);

    @Override
    public void paint(Control control, ChannelStrip strip, DataSource<?> data) {
        graph.paint(control, strip, data);
        final Parameter<?>[] values = control == null ? new Parameter<?>[0] : valuesOf(control);
        for (int i = 0; i < knobs.length; i++) {
            final Parameter<?> value = i < values.length ? values[i] : null;
            if (value == null) {
                knobs[i].unbind();
                knobs[i].setActive(false);
            } else {
                knobs[i].setValue(value);
                knobs[i].setActive(true);
            }
        }
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        final float graphWidth = Math.min(height, width / 2f);
        graph.setBounds(x, y, graphWidth, height);
        final float knobWidth = knobs.length == 0 ? 0f : (width - graphWidth) / knobs.length;
        for (int i = 0; i < knobs.length; i++) {
            knobs[i].setBounds(x + graphWidth + i * knobWidth, y, knobWidth, height);
        }
    }
}
