/*
 * Shows the routing screen for user output blocks and defines the Inputs and Outputs tabs shared
 * with RoutingInputPage. onShow follows the input page's sequence: find the routing node, build
 * the panel once, refill rows and labels, set it as content, then call the parent. The panel's
 * choices are the common source groups plus output groups appended after them. onHide releases the
 * panel so it is rebuilt on the next show.
 */
package lorviDex.routingui;

import lorviDex.ui.Activatable;
import lorviDex.tabs.TabInfo;
import lorviDex.naming.ChannelNamer;
import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.views.TabbedView;
import lorviDex.routing13.UserRouting;
import lorviDex.routing17.RoutingScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.selection.LinkRow;
import lorviDex.state.GameState;

import java.util.ArrayList;
import java.util.List;

public final class RoutingOutputPage extends RoutingScreen<RoutingOutputPage.OutputPanel> {

    /**
     * Builds a new array on each call; ids 129 and 130 are the page ids passed to the two routing
     * page constructors.
     */
    protected static TabInfo[] options() {
        return new TabInfo[]{
                new TabInfo(129, "Inputs"),
                new TabInfo(130, "Outputs")
        };
    }

    public RoutingOutputPage(GameState g) {
        super(g, 130);
    }

    @Override
    public final void onShow() {
        screens.setTitle("Routing");
        screens.setSubtitle("User output blocks");

        UserRouting routing = (UserRouting) context.root.child("routing");

        if (view == null) {
            view = new OutputPanel(screens, routing);
        }

        sink(routing, view);

        screens.setContent(view);
        super.onShow();
    }

    @Override
    public final int getRoutingId() {
        return 0;
    }

    @Override
    public final boolean showsExtraActions() {
        return false;
    }

    @Override
    public final void onHide() {
        if (view != null) {
            view.release();
            view = null;
        }
    }

    static final class OutputPanel extends TabbedView implements Activatable {
        final SelectionGridWidget view;

        OutputPanel(ScreenManager screens, UserRouting core) {
            super(screens, options());

            GroupList g = UserRouting.createSources();

            {
                // append output groups after the last existing source group
                OptionGroup lastGroup = (OptionGroup) g.get(g.size() - 1);
                // Requires the last source group to have at least one item.
                OptionItem last = (OptionItem) lastGroup.items.get(lastGroup.items.size() - 1);

                // New group and item ids continue from the last source group and its last item.
                // E.g. a last group id of 5 and a last item id of 99 give Out group 6 with items
                // 100 to 115, Ultranet 7 with 116 to 131, and AuxOut 8 with 132 to 139.
                int groupCount = lastGroup.id + 1;
                int value = last.id + 1;

                OptionGroup outGroup = new OptionGroup<>("Out", groupCount++);
                g.add(outGroup);
                for (int i = 0; i < 16; ++i) {
                    outGroup.items.add(new OptionItem(value++, String.valueOf(i + 1)));
                }

                OptionGroup ultranetGroup = new OptionGroup<>("Ultranet", groupCount++);
                g.add(ultranetGroup);
                for (int i = 0; i < 16; ++i) {
                    ultranetGroup.items.add(new OptionItem(value++, String.valueOf(i + 1)));
                }

                ChannelNamer auxNamer = new ChannelNamer.Sequence(0, 8);
                OptionGroup auxGroup = new OptionGroup<>("AuxOut", groupCount);
                g.add(auxGroup);
                for (int i = 0; i < 8; ++i) {
                    auxGroup.items.add(new OptionItem(value++, auxNamer.name(i)));
                }
            }

            // The grid is sized after the append, so its item count includes the 40 added output
            // choices.
            view = new SelectionGridWidget(screens, g.itemCount(), core.userOutputs.length);
            view.setGroups(g);

            addWidget(view);
        }

        @Override
        public final void layout(float left, float top, float bottom, float right) {
            view.setBounds(left, top, bottom, right);
        }

        @Override
        public final void setActive(boolean b) {
            view.setActive(b);
        }
    }

    /**
     * Unlike the input page, the row count follows userOutputs.length, and 32 is only an initial
     * capacity; labels run from User Out 1 upward.
     */
    private void sink(UserRouting routing, OutputPanel view) {
        ArrayList<LinkRow> rows = new ArrayList<>(32);
        List<String> labels = new ArrayList<>();
        for (int row = 0; row < routing.userOutputs.length; ++row) {
            rows.add(new LinkRow(new LinkItem(routing.userOutputs[row], "")));
            labels.add("User Out " + (row + 1));
        }
        view.view.setRows(rows);
        view.view.setLabels(labels);
    }
}
