/*
 * Routing page for the card and XLR outputs, id 107, showing the XLR output blocks and the card
 * output blocks side by side. onShow builds the panel on first use, looks up the routing node,
 * fills the XLR columns from routing.outBlocks and the card columns from routing.cardBlocks, then
 * makes the panel the screen content. It sets the title itself and does not call super.onShow, and
 * it keeps its own panel2 field instead of the inherited panel. onHide disposes panel2 and drops
 * it.
 */
package lorviDex.routing5;

import lorviDex.columns.Column;
import lorviDex.layout.LinearLayout;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.routing2.CardOutputs;
import lorviDex.routing2.XlrOutputs;
import lorviDex.views.TabbedView;
import lorviDex.param.Parameter;
import lorviDex.routing13.RoutingBase;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;

import java.util.ArrayList;
import java.util.List;

public final class CardXlrRouting extends OutRouting {

    static final class CardXlrPanel extends TabbedView {

        /**
         * Holds the XLR output columns.
         */
        final XlrOutputs levels = new XlrOutputs( context );
        /**
         * Holds the card output columns.
         */
        final CardOutputs fader = new CardOutputs( context );

        CardXlrPanel(final ScreenManager screen) {
            super( screen, MainOutRouting.getOutputDefs() );

            addWidget( levels );
            addWidget( fader );
        }

        @Override
        public final void layout(float left, float top, float right, float bottom) {
            // XLR levels and card outputs share the width equally, side by side.
            final LinearLayout stack = new LinearLayout( 1 );
            stack.add( levels, 1.0f );
            stack.add( fader, 1.0f );
            stack.build();
            stack.setBounds( left, top, right, bottom );
        }
    }

    /**
     * Created on first show and set to null in onHide.
     */
    private CardXlrPanel panel2;

    public CardXlrRouting(final GameState root) {
        super(root, 107 );
    }

    @Override
    public final void onShow() {
        screen.setTitle( "Routing" );
        screen.setSubtitle( "Card / XLR" );

        if (panel2 == null) panel2 = new CardXlrPanel( screen );

        final CardXlrPanel panel = panel2;
        final RoutingBase routing = (RoutingBase)dataSource.root.child( "routing" );


        // Attach the XLR levels
        final XlrOutputs levels = panel.levels;
        // With no out blocks the XLR widget is disabled and its columns are left unbound.
        if (routing.outBlocks.length == 0) {
            levels.setEnabled( false );
        } else {
            levels.setEnabled( true );
            // One column per out block, so xlrOuts must have at least as many columns as
            // routing.outBlocks has entries.
            final int blockSize = routing.outBlocks.length;

            final List mainItems = routing.listItems( false );
            final List aux = routing.listItems( true );

            final ArrayList<String> mainLabels = new ArrayList<>( mainItems.size() );
            final ArrayList<String> auxLabels = new ArrayList<>( aux.size() );

            // The loop runs over the main item count and reads aux with the same index, so aux
            // must have at least as many items as main; any extra aux items are left out.
            for (int i = 0; i < mainItems.size(); i++) {
                mainLabels.add( ((OptionItem)mainItems.get( i )).label );
                auxLabels.add( ((OptionItem)aux.get( i )).label );
            }

            // Even blocks list the main items, odd blocks the aux items
            for (int i = 0; i < blockSize; i++) {
                final Column list = levels.xlrOuts.columns[i];

                // Block 0 gets the main labels, block 1 the aux labels, block 2 the main labels
                // again, and so on.
                if (i % 2 == 0)
                    list.setItems( mainLabels );
                else
                    list.setItems( auxLabels );

                list.bind( routing.outBlocks[i] );
            }
        }

        // Attach the card levels
        {
            final CardOutputs cards = panel.fader;

            // The card widget is always enabled, unlike the XLR widget, which depends on out
            // blocks.
            cards.setEnabled( true );

            // As on the AES50 pages, group 0 of the AES choices supplies one label list that is
            // shared by every card column.
            final GroupList<OptionItem> aes50List = routing.buildAesChoices();

            final ArrayList<String> aes50Mixer = new ArrayList<>( aes50List.get(0).items.size() );
            for (final Object item : aes50List.get(0).items) {
                aes50Mixer.add( ((OptionItem)item).label );
            }

            // Pairs the card columns with cardBlocks in order, so cardOuts needs at least as many
            // columns as there are card blocks.
            int i = 0;
            Column column;
            for (final Parameter<Integer> parameter : routing.cardBlocks) {
                (column = cards.cardOuts.columns[i]).clearItems();
                column.setItems( aes50Mixer );
                column.bind( parameter );
                i++;
            }
        }

        screen.setContent( panel2 );
    }

    @Override
    public final void onHide() {
        if (panel2 != null) {
            panel2.dispose();
            panel2 = null;
        }
    }
}
