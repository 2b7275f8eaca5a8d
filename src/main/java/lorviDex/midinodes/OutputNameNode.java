/*
 * Edits a SurfaceControl's name and output mode in a small panel. bind copies both values into
 * observables that are bound to a text field and a three-option selector. onClose writes the
 * observables back to the control before the base close runs, so bind must be called first. The
 * layout stacks two labelled cells, capped at the panel width.
 */
package lorviDex.midinodes;

import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.behavior.DefaultBehavior;
import lorviDex.observable.Observables;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Padding;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearLayout;
import lorviDex.popup.PopupWidget;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.selector.SimpleSelector;

public final class OutputNameNode extends BaseWidget
{
    private final LabelWidget uniqueNameLabel = new LabelWidget(screen, "Unique name:");
    private final TextFieldWidget nameField = new TextFieldWidget(screen, "Name");
    /**
     * Starts as null; bind replaces it with the control's name.
     */
    private final Observables<String> nameValue = Observables.of((String) null);

    private final LabelWidget outputModeLabel = new LabelWidget(screen, "Output Mode:");
    private final SimpleSelector outputModeSelector = new SimpleSelector(screen, "Output mode");
    private final Observables<Integer> outputModeValue = Observables.of(0);

    private final PopupWidget background = new PopupWidget(screen);

    private SurfaceControl node;

    public OutputNameNode(ScreenManager screenManager)
    {
        super(screenManager);
        addChild(background);
        addChild(uniqueNameLabel);
        addChild(nameField);
        addChild(outputModeLabel);
        addChild(outputModeSelector);
        nameField.setBehavior(new DefaultBehavior());
    }

    public final void bind(SurfaceControl surfaceControl)
    {
        this.node = surfaceControl;
        nameValue.set(surfaceControl.name, this);
        nameField.bindValue(nameValue);
        outputModeValue.set(surfaceControl.outputMode, this);
        // The stored outputMode is an index into these three names, in this order.
        outputModeSelector.bind(outputModeValue, new String[] {"On value change", "On midi event+change", "On note up+change"});
    }

    @Override
    public final void onClose()
    {
        // Edits reach the control only here, so the control's fields are unchanged while the panel
        // is open.
        node.name = nameValue.get();
        node.outputMode = outputModeValue.get();
        super.onClose();
    }

    @Override
    public final LayoutNode buildLayout()
    {
        float padding = Dimens.padding;
        LinearLayout stack = new LinearLayout(1);
        Frame fieldCell;

        (fieldCell = new Frame(padding)).setLabel(uniqueNameLabel);
        fieldCell.content = nameField;
        // Both cells get the same weight, 1, so they take equal shares of the stack.
        stack.add(fieldCell.build(), 1);

        (fieldCell = new Frame(padding)).setLabel(outputModeLabel);
        fieldCell.content = outputModeSelector;
        stack.add(fieldCell.build(), 1);

        stack.build();
        stack.setMaxWidth(Dimens.panelWidth);

        return new Frame(new Padding(stack).build(), background).build();
    }
}
