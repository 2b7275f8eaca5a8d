/*
 * Paste dialog for copied values, with one row per copied named value, a checkbox list over every
 * strip of the data source and a Paste button. The checkbox for sourceChannel starts ticked and
 * the others unticked. Paste closes the dialog. When pasteListener is set, it then receives the
 * indices of all ticked strips together with targetSelector's value.
 */
package lorviDex.tools;

import lorviDex.dialogs.Widget;
import lorviDex.screen.ScreenManager;
import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.control3.NamedValue;
import lorviDex.ui.Dimens;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.buttons.Button;
import lorviDex.widgets.ItemRow;
import lorviDex.bus.RowList;
import lorviDex.xx.LabelWidget;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

public final class PasteConfigPanel extends Widget {

    private final LabelWidget title;
    public final ItemRow[] slotViews;
    private BaseWidget leftPanel = new BaseWidget(screen);
    private BaseWidget rightPanel = new BaseWidget(screen);
    public PasteListener pasteListener;
    private final Button pasteButton = new Button(screen, "Paste", 0);
    private final Observables<Boolean>[] checkboxes;
    /**
     * Must be assigned before Paste is pressed whenever pasteListener is set, because its value is
     * then read unconditionally.
     */
    public Parameter<Integer> targetSelector;
    private final RowList slotSelector;
    public final NamedValue[] channels;

    public PasteConfigPanel(ScreenManager screen, String title, NamedValue[] copied, DataSource<?> strip, int sourceChannel) {
        super(screen);
        channels = copied;
        checkboxes = new Observables[strip.strips.length];
        for (int i = 0; i < checkboxes.length; i++) {
            // With 4 strips and sourceChannel 2 this gives false, false, true, false; a
            // sourceChannel outside the range leaves every box unticked.
            checkboxes[i] = Observables.of(i == sourceChannel);
        }
        this.title = new LabelWidget(screen, title, 1);
        addChild(this.title);
        slotViews = new ItemRow[copied.length];
        for (int i = 0; i < slotViews.length; i++) {
            ItemRow view = new ItemRow(screen, copied[i].getName());
            addChild(view);
            slotViews[i] = view;
        }
        slotSelector = new RowList(screen, strip);
        slotSelector.bindChecks(checkboxes);
        addChild(slotSelector);
        addChild(leftPanel);
        addChild(rightPanel);
        pasteButton.listener = view -> {
            // The dialog is dismissed first, even when no listener is set.
            dismiss();
            if (pasteListener != null) {
                List<Integer> selected = new ArrayList<>();
                // Indices come out in ascending order; ticking strip 0 as well in the example
                // above yields 0 and 2.
                for (int i = 0; i < checkboxes.length; i++) {
                    if (checkboxes[i].get()) selected.add(i);
                }
                pasteListener.pasteConfirmed(selected, targetSelector.get());
            }
        };
        addChild(pasteButton);
    }

    @Override
    public final void updateSlots() {
        super.updateSlots();
        // Rows of the copied values are refreshed after the base update.
        for (ItemRow v : slotViews) v.refresh();
    }

    @Override
    public final void drawPanel(float x, float y, float width, float height) {
        // The title, the row of copied values and leftPanel form the frame's top child, the strip
        // checklist is its content, and rightPanel with the Paste button sits at the bottom.
        lorviDex.layout.Frame stack = new lorviDex.layout.Frame(Dimens.unit);
        Container leftColumn = new LinearContainer(Container.START, Dimens.unit);
        leftColumn.gravity = Container.CENTER;
        leftColumn.add(title);
        RowContainer rowBox = new RowContainer(Container.START, Dimens.unit);
        for (int i = 0; i < slotViews.length; i++) {
            rowBox.add(slotViews[i]);
        }
        leftColumn.add(rowBox.build());
        leftColumn.add(leftPanel);
        stack.setChild(leftColumn.build());
        stack.content = slotSelector;
        Container rightColumn = new LinearContainer(Container.START, Dimens.unit);
        rightColumn.gravity = Container.CENTER;
        rightColumn.add(rightPanel);
        rightColumn.add(pasteButton);
        stack.addBottom(rightColumn.build());
        stack.build().setBounds(x, y, width, height);
    }

    /**
     * Takes 95% of the container in both directions.
     */
    @Override
    public final float measureWidth(float containerWidth) {
        return containerWidth * 0.95f;
    }

    @Override
    public final float measureHeight(float containerWidth, float containerHeight) {
        return containerHeight * 0.95f;
    }
}
