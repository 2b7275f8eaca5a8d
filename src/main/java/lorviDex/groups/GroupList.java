package lorviDex.groups;

import java.util.ArrayList;
import java.util.List;

import lorviDex.button.ToggleButton;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * A titled block of toggle buttons, one per group a channel can belong to (DCA or mute groups);
 * each button shows and flips the channel's membership of its group.
 */
public class GroupList extends BaseWidget {
    /** Buttons per row. */
    public static final int COLUMNS = 4;

    private final LabelWidget title;
    private final List<ToggleButton> buttons = new ArrayList<>();

    public GroupList(ScreenManager context, String title) {
        super(context);
        this.title = new LabelWidget(context, title, Alignment.LEFT);
        this.title.setStyle(TextStyle.HEADER);
        addChild(this.title);
    }

    /**
     * Shows one button per membership switch, labelled with the group's number, and enables the
     * list.
     */
    public void setItems(Parameter<Boolean>[] items) {
        for (ToggleButton button : buttons) {
            button.unbind();
            removeChild(button);
        }
        buttons.clear();
        for (int i = 0; i < items.length; i++) {
            final ToggleButton button = new ToggleButton(screen, String.valueOf(i + 1));
            button.setAutoToggle(true);
            button.bind(items[i]);
            buttons.add(addChild(button));
        }
        setEnabled(true);
        invalidate();
    }

    @Override
    protected LayoutNode createLayout() {
        final LinearContainer column = new LinearContainer(Container.START, Dimens.gap);
        column.add(title);
        final GridContainer grid = new GridContainer(COLUMNS, Dimens.gap);
        for (ToggleButton button : buttons) {
            grid.add(button);
        }
        column.add(grid.build());
        return column.build();
    }
}
