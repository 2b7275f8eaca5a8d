/*
 * Input routing page, id 29, showing a selection grid with one row for each of the first 40
 * channel strips, where each row holds the strip's first link parameter. It builds on
 * RoutingScreen with routing id 0 and shows the extra actions. onShow creates the view on first
 * show, builds the rows and a matching group of strip items, hands both to the grid, sets the view
 * as screen content, and only then calls super.onShow. onHide disposes the view and drops it.
 */
package lorviDex.routing5;

import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.routing17.RoutingScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.selection.LinkRow;
import lorviDex.selection.SelectionGridWidget;
import lorviDex.state.GameState;
import lorviDex.ui.Activatable;
import lorviDex.views.TabbedView;

import java.util.ArrayList;

public final class InputRouting extends RoutingScreen<InputRouting.InputRoutingPanel> {

    /**
     * Wraps the selection grid and forwards activation to it.
     */
    static final class InputRoutingPanel extends TabbedView implements Activatable {

        final SelectionGridWidget strip;
        final DataSource<?> source;

        InputRoutingPanel(final ScreenManager screen, final DataSource<?> source) {
            // Takes no tab pages.
            super( screen, new lorviDex.tabs.TabInfo[0] );

            this.source = source;


            // Option group 0 supplies the grid's groups and its item count.
            final GroupList options = source.optionSource().getGroups( 0 );

            // The grid width is the sum of the input and aux layout widths.
            strip = new SelectionGridWidget( screen, options.itemCount(),
                source.layout.input.width + source.layout.aux.width );
            strip.setGroups( options );

            addWidget( strip );
        }

        @Override
        public final void layout(float left, float top, float right, float bottom) {
            strip.setBounds( left, top, right, bottom );
        }

        @Override
        public final void setActive(boolean active) {
            strip.setActive( active );
        }
    }

    public InputRouting(final GameState root) {
        super( root, 29 );
    }

    @Override
    public final boolean showsExtraActions() {
        return true;
    }

    @Override
    public final int getRoutingId() {
        return 0;
    }


    @Override
    public final void onShow() {
        screen.setTitle( "Routing" );
        screen.setSubtitle( "Inputs" );

        if (view == null) view = new InputRoutingPanel( screen, dataSource );

        final InputRoutingPanel panel = view;

        final ArrayList<LinkRow> row = new ArrayList<>( 40 );
        final OptionGroup group = new OptionGroup<>("", 0);

        // Fixed at 40 rows, so source.channels must hold at least 40 strips.
        for (int i = 0; i < 40; i++) {
            final ChannelStrip strip = panel.source.channels[i];
            final LinkBase link = strip.config.links()[0];

            // Each row edits the first link of its strip and has an empty label.
            row.add( new LinkRow( new LinkItem( link.getParameter(), "" ) ) );

            final OptionItem channel = new OptionItem( 0 );
            // The item carries the strip, whose name and colour head the row. The 0 passed to the
            // constructor is the same for every row.
            channel.strip = strip;
            group.items.add( channel );
        }

        // Rows and group items line up by index, so row i and item i both refer to strip i.
        panel.strip.setRows( row );
        panel.strip.setGroupRows( group );

        screen.setContent( view );

        // Runs after the content is set, so the base screen acts on the view that is already
        // showing.
        super.onShow();
    }

    @Override
    public final void onHide() {
        if (view != null) {
            view.dispose();
            view = null;
        }
    }
}
