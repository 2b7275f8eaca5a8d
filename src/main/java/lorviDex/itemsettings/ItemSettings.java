/*
 * Common settings panel for an item, with label, margin and visibility fields and an action list
 * that is built in the background. bind binds each field through a preference to a key of the
 * settings snapshot, so edits end up in what BaseSettings returns on stop. layoutChildren places
 * the first-column rows in a grid of up to four per row, adds optional behaviour rows, and gives
 * the actions frame the remaining height. Subclasses add rows by overriding buildFirstColumn and
 * buildSecondColumn.
 */
package lorviDex.itemsettings;

import lorviDex.actions.ActionListView;
import lorviDex.screen.ScreenManager;
import lorviDex.task.BackgroundTask;
import lorviDex.element.Element;
import lorviDex.binding5.Widget;
import lorviDex.choice.ChoiceOption;
import lorviDex.pref.IntPreference;
import lorviDex.pref.StringPreference;
import lorviDex.selector.SimpleSelector;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.layout.Padding;
import lorviDex.layout.LinearLayout;
import lorviDex.popup.PopupWidget;
import lorviDex.textfield.TextFieldWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.decor.StartActivity;

import java.util.ArrayList;
import java.util.List;

public class ItemSettings extends BaseSettings implements ClickListener {

    private final LabelWidget layoutTitle = new LabelWidget(this.context, "Layout");
    private final LabelWidget labelTitle = new LabelWidget(this.context, "Label");
    private final TextFieldWidget labelField = new TextFieldWidget(this.context, "Label");
    private final LabelWidget visibilityTitle = new LabelWidget(this.context, "Visibility");
    private final SimpleSelector visibilityField = new SimpleSelector(this.context);
    /**
     * Placeholder that stays in the actions frame until the background task in bind replaces it.
     */
    private Element widget = new StartActivity(this.context);
    protected final LabelWidget marginTitle = new LabelWidget(this.context, "Margin");
    protected final SimpleSelector marginField = new SimpleSelector(this.context);

    private final LabelWidget behaviourTitle = new LabelWidget(this.context, "Behaviour");
    private final LabelWidget actionsTitle = new LabelWidget(this.context, "Actions");
    private final PopupWidget actionsBox = new PopupWidget(this.context);
    private final PopupWidget behaviourBox = new PopupWidget(this.context);

    public ItemSettings(final ScreenManager context) {
        super(context);

        this.addChild(this.actionsBox);
        this.addChild(this.behaviourBox);

        this.addChild(this.actionsTitle);

        this.addChild(this.layoutTitle);
        this.addChild(this.labelField);
        this.addChild(this.labelTitle);
        this.addChild(this.visibilityField);
        this.addChild(this.visibilityTitle);

        this.addChild(this.behaviourTitle);

        this.addChild(this.marginTitle);
        this.addChild(this.marginField);

        this.labelField.setMinWidth(this.labelField.getSize().width * 2.5f);
        this.labelField.multiline = true;
    }

    @Override
    public void bind(final Widget parent) {
        super.bind(parent);

        // Replace the placeholder element with the action list once it is built
        new BackgroundTask(() -> {
            final ActionListView actionList = new ActionListView(this.context, parent);
            // Clicks from the action list arrive at onClick.
            actionList.listener = ItemSettings.this;
            this.widget.onStop();
            this.widget.detach();
            this.children.remove(this.widget);
            if (this.widget.width > 0) {
                actionList.setBounds(this.widget.left, this.widget.top, this.widget.width, this.widget.height);
            }
            this.children.add(actionList);
            this.widget = actionList;
        }).start();

        // Eleven labels, 0 to 10, are offered for the margin key.
        this.marginField.setSelectionWithLabels(new IntPreference("margin", this.settings),
                new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" });
        // The label key defaults to an empty string.
        this.labelField.setPreference(new StringPreference("label", this.settings, ""));
        // Visibility is stored under vsc as 0, 1 or 2.
        this.visibilityField.bindOptions(new IntPreference("vsc", this.settings), new ChoiceOption[] {
                ChoiceOption.of("Always", 0),
                ChoiceOption.of("Only SoF", 1),
                ChoiceOption.of("Not SoF", 2),
        });
    }

    @Override
    public final void layoutChildren() {
        float gap = Dimens.gap;

        final Container contentBody;
        (contentBody = new LinearContainer(Container.START, 0.0f)).mode = 1;
        new RowContainer(Container.START, gap * 4.0f).mode = 2;
        final Container firstColumn;
        (firstColumn = new LinearContainer(Container.START, 0.0f)).add(this.layoutTitle);

        final List<LayoutNode> items = buildFirstColumn();
        // Rows of four: 3 items give 1 row and 6 items give 2.
        int rowCount = (int) Math.ceil(items.size() / 4.0);
        final Container itemGrid = new LinearContainer(Container.START, Dimens.gap);

        for (int i = 0; i < rowCount; i++) {
            final Container itemRow = new RowContainer(Container.START, gap * 4.0f);
            itemRow.mode = 2;
            // startIndex is i * 4, and endIndex is how many items this row takes; for 6 items, row
            // 1 starts at 4 and takes 2.
            int startIndex = i << 2;
            int endIndex = Math.min(4, items.size() - startIndex);
            for (int t = 0; t < endIndex; t++) {
                int index = startIndex + t;
                itemRow.add(items.get(index));
            }
            itemGrid.add(itemRow.build());
        }

        final Padding actionBoxContainer = new Padding(itemGrid.build());
        firstColumn.add(new Frame(actionBoxContainer.build(), this.actionsBox).build());

        contentBody.add(firstColumn.build());

        final Container behaviourGrid = new RowContainer(Container.START, gap * 4.0f);
        behaviourGrid.mode = 2;
        final Container behaviourGroup = new LinearContainer(Container.START, 0.0f);
        behaviourGroup.add(this.behaviourTitle);

        final List<LayoutNode> secondItems = buildSecondColumn();
        for (LayoutNode i : secondItems) {
            behaviourGrid.add(i);
        }

        final Padding behaveBoxContainer = new Padding(behaviourGrid.build());
        behaviourGroup.add(new Frame(behaveBoxContainer.build(), this.behaviourBox).build());

        // The behaviour group is added only when buildSecondColumn returns rows.
        if (!secondItems.isEmpty()) {
            contentBody.add(behaviourGroup.build());
        }

        Container contentFrame = contentBody.build();
        LinearLayout split;
        // frameRatio is the content's share of the widget height. With content 200 high in 800,
        // the ratio is 0.25, so the weights are 0.25 and 0.75. At 0.5 or more, both get weight 1
        // and split the height evenly. A zero height makes the ratio infinite or NaN, which also
        // takes the even split.
        final float frameRatio = contentFrame.getSize().height / this.height;
        float frameWeight = 1.0f;
        if (frameRatio < 0.5f) {
            (split = new LinearLayout(LinearLayout.VERTICAL)).add(contentFrame, frameRatio);
            frameWeight = 1.0f - frameRatio;
        } else {
            (split = new LinearLayout(LinearLayout.VERTICAL)).add(contentFrame, 1f);
        }
        final Frame actionBox;
        (actionBox = new Frame(0.0f)).setLabel(this.actionsTitle);
        // The actions frame holds whatever widget currently is, either the placeholder or the
        // action list.
        actionBox.content = this.widget;
        split.add(actionBox.build(), frameWeight);
        split.build();
        split.setBounds(this.left, this.top, this.width, this.height);
    }

    protected List<LayoutNode> buildFirstColumn() {
        final List<LayoutNode> items = new ArrayList<>();
        items.add(createRow(this.labelTitle, this.labelField));
        items.add(createRow(this.marginTitle, this.marginField));
        items.add(createRow(this.visibilityTitle, this.visibilityField));
        return items;
    }

    protected List<LayoutNode> buildSecondColumn() {
        return new ArrayList<>();
    }

    /**
     * Stacks the label above items[0], so at least one item is required.
     */
    protected static Container createRow(final LabelWidget label, final LayoutNode... items) {
        final Container group;
        (group = new LinearContainer(Container.START, 0.0f)).add(label);
        group.add(items[0]);
        return group.build();
    }

    @Override
    public void onClick(int buttonIndex) {
    }

}
