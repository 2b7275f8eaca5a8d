/*
 * Shows the routing screen for user input blocks: a grid with 32 rows, each tied to one entry of
 * the routing node's userInputs. onShow looks up the routing node, builds the panel on first show,
 * refills its rows and labels, and installs it as content before calling the parent. onHide
 * releases the panel so the next show builds a new one.
 */
package lorviDex.routingui;

import lorviDex.ui.Activatable;
import lorviDex.options.GroupList;
import lorviDex.options.LinkItem;
import lorviDex.views.TabbedView;
import lorviDex.routing13.UserRouting;
import lorviDex.routing17.RoutingScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.selection.LinkRow;
import lorviDex.state.GameState;

import java.util.ArrayList;
import java.util.List;

public final class RoutingInputPage extends RoutingScreen<RoutingInputPage.InputPanel> {

    public RoutingInputPage(GameState g) {
        // Page id 129 matches the Inputs tab that RoutingOutputPage.options defines for both
        // pages.
        super(g, 129);
    }

    @Override
    public final void onShow() {
        screens.setTitle("Routing");
        screens.setSubtitle("User input blocks");

        UserRouting routing = (UserRouting) context.root.child("routing");

        if (view == null) {
            view = new InputPanel(screens, routing);
        }

        sink(routing, view);

        screens.setContent(view);
        super.onShow();
    }

    static final class InputPanel extends TabbedView implements Activatable {
        final SelectionGridWidget view;

        InputPanel(ScreenManager screens, UserRouting core) {
            // Uses the tab list from RoutingOutputPage so both routing pages share the same Inputs
            // and Outputs tabs.
            super(screens, RoutingOutputPage.options());

            GroupList g = UserRouting.createSources();
            view = new SelectionGridWidget(screens, g.itemCount(), core.userInputs.length);

            view.setGroups(g);

            addWidget(view);
        }

        @Override
        public final void layout(float left, float top, float bottom, float right) {
            view.setBounds(left, top, bottom, right);
        }

        @Override
        public final void setActive(boolean bx) {
            view.setActive(bx);
        }
    }

    /**
     * Reads userInputs at indexes 0 to 31, so the routing node needs at least 32 entries; labels
     * run from Input 1 to Input 32.
     */
    private void sink(UserRouting routing, InputPanel view) {
        ArrayList<LinkRow> rows = new ArrayList<>(32);
        List<String> labels = new ArrayList<>();
        for (int row = 0; row < 32; ++row) {
            rows.add(new LinkRow(new LinkItem(routing.userInputs[row], "")));
            labels.add("Input " + (row + 1));
        }
        view.view.setRows(rows);
        view.view.setLabels(labels);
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
}
