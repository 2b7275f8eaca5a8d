package lorviDex.aft;

import lorviDex.element.Element;
import lorviDex.midinodes.MidiEventNode;
import lorviDex.midinodes.OutputNameNode;
import lorviDex.screen.ScreenManager;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the settings every MIDI controller has: its name and when its feedback is sent
 * ({@link OutputNameNode}), and the MIDI event it answers to, which Learn can take from the next
 * message ({@link MidiEventNode}). The nodes write their values to the controller when the editor
 * is disposed. Subclasses add the settings of their kind of controller with {@link #addRow}, which
 * they write at once.
 */
public class ControllerEditor extends BaseWidget {
    protected SurfaceControl controller;
    private final OutputNameNode nameNode;
    private final MidiEventNode eventNode;
    private final List<LabelWidget> labels = new ArrayList<>();
    private final List<Element> controls = new ArrayList<>();

    public ControllerEditor(ScreenManager screen) {
        super(screen);
        nameNode = addChild(new OutputNameNode(screen));
        eventNode = addChild(new MidiEventNode(screen));
    }

    /** Shows the settings of the controller. */
    public void setController(SurfaceControl controller) {
        this.controller = controller;
        nameNode.bind(controller);
        eventNode.bind(controller);
    }

    /** Adds a setting below the others: its label and the widget that edits it. */
    protected final void addRow(String label, Element control) {
        labels.add(addChild(new LabelWidget(screen, label, 1)));
        controls.add(addChild(control));
        invalidate();
    }

    @Override
    public void dispose() {
        if (controller != null) {
            nameNode.onClose();
            eventNode.onClose();
            controller = null;
        }
        super.dispose();
    }

    @Override
    public void layoutChildren() {
        float rowHeight = Dimens.itemHeight;
        float top = y;
        nameNode.setBounds(x, top, width, rowHeight * 2 + Dimens.padding * 3);
        top += rowHeight * 2 + Dimens.padding * 3 + Dimens.gap;
        eventNode.setBounds(x, top, width, rowHeight * 4 + Dimens.padding * 3);
        top += rowHeight * 4 + Dimens.padding * 3 + Dimens.gap;
        float labelWidth = width * 0.35f;
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setBounds(x, top, labelWidth, rowHeight);
            controls.get(i).setBounds(x + labelWidth, top, width - labelWidth, rowHeight);
            top += rowHeight + Dimens.gap;
        }
    }
}
