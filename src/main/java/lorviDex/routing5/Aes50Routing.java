/*
 * Shows one AES50 port's routing as six columns of output choices, one per block of eight outputs.
 * onShow sets the title and a subtitle built from the subclass label, creates the panel on first
 * show, then calls the subclass's bindPanel to load the routing at that port's offset before
 * making the panel the screen content. onHide disposes the panel and drops it, so the next show
 * builds a fresh one.
 */
package lorviDex.routing5;

import lorviDex.screen.BaseScreen;
import lorviDex.channel6.DataSource;
import lorviDex.columns.Column;
import lorviDex.columns.ColumnGroup;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.pages.Page;
import lorviDex.views.TabbedView;
import lorviDex.routing13.RoutingBase;
import lorviDex.screen.ScreenManager;
import lorviDex.outputs.SourceOptionList;
import lorviDex.state.GameState;

import java.util.ArrayList;

public abstract class Aes50Routing extends BaseScreen {


    protected static final class Aes50Panel extends TabbedView {

        /**
         * Six headers, matching the six columns filled by the loop in loadRouting.
         */
        private final ColumnGroup groups = new ColumnGroup( context, new String[] { "Out 1-8", "Out 9-16", "Out 17-24",
            "Out 25-32", "Out 33-40", "Out 41-48" } );

        Aes50Panel(final ScreenManager screen, final Page[] pages) {
            super(screen, pages);

            addWidget( groups );
        }

        /**
         * Labels come from choice group 0 and are shared by every column, while column i binds to
         * the source of group i+offset; with offset 6, column 0 binds group 6 and column 5 binds
         * group 11. There must be at least offset+6 groups, and each group used here must be a
         * SourceOptionList.
         */
        public final void loadRouting(final DataSource<?> source, final int offset) {
            final RoutingBase flexRouting = (RoutingBase)source.root.child( "routing" );
            final GroupList<OptionItem> choices = flexRouting.buildAesChoices();

            // Group 0 supplies the item labels, so all six columns list the same items.
            final ArrayList<String> labels = new ArrayList<>( choices.get(0).items.size() );
            for (final Object item: choices.get(0).items) {
                labels.add( ((OptionItem)item).label );
            }

            // Each of the six columns shows one block, starting at the given offset
            for (int i = 0; i < 6; i++) {
                final SourceOptionList list = (SourceOptionList)choices.get( i+offset );

                Column column;
                (column = groups.columns[i]).clearItems();
                column.setItems( labels );
                column.bind( list.source );
            }
        }

        @Override
        public final void layout(float left, float top, float right, float bottom) {
            // The column group takes the whole area given to the panel.
            groups.draw( left, top, right, bottom );
        }
    }

    /**
     * Created on the first onShow and discarded in onHide, so it is null while the screen is
     * hidden.
     */
    private Aes50Panel panel;

    public Aes50Routing(final GameState root, final int id) {
        super(root, id);
    }

    @Override
    public final void onShow() {
        screen.setTitle( "Routing" );
        screen.setSubtitle( "AES50-"+label() );

        if (panel == null)
            panel = new Aes50Panel( screen, MainOutRouting.getOutputDefs() );

        // Runs on every show, not only when the panel is created, so the columns are rebound to
        // the current data source.
        bindPanel( panel );
        screen.setContent( panel );
    }

    @Override
    public final void onHide() {
        if (panel != null) {
            panel.dispose();
            panel = null;
        }
    }

    /**
     * Appended to "AES50-" to form the subtitle.
     */
    protected abstract String label();
    /**
     * Called on every show after the panel exists; each subclass passes its own block offset to
     * loadRouting.
     */
    protected abstract void bindPanel(Aes50Panel panel);

}
