/*
 * Shared base for the output routing pages. OutPanel pairs an output selector with three columns
 * (names, source options, pre/post groups) with a Settings label, an option toggle and a
 * phase-invert button, and the screen part sets the title and looks up the outRouting node once.
 * Subclasses supply the names, items and group names, and decide what selecting an output binds.
 * bindSource fills the columns and then sets selectedOutput to 0; because the panel listens to
 * that value, every selection, the first one included, runs dataChanged, which refreshes the
 * controls and calls selectOutput.
 */
package lorviDex.routing5;

import lorviDex.screen.BaseScreen;
import lorviDex.controls.ButtonWidget;
import lorviDex.channel6.DataSource;
import lorviDex.columns.Column;
import lorviDex.entries.OutputEntry;
import lorviDex.xx.LabelWidget;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.Padding;
import lorviDex.options.OptionItem;
import lorviDex.routing2.OutputSelector;
import lorviDex.pages.Page;
import lorviDex.views.TabbedView;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.outputs.OutputSourcesBase;
import lorviDex.state.GameState;
import lorviDex.toggle.ToggleWidget;
import lorviDex.ui.Dimens;

public abstract class OutRouting extends BaseScreen {

    public abstract static class OutPanel extends TabbedView implements ParameterListener {

        protected final OutputSelector routeSelector = new OutputSelector( context );
        protected final LabelWidget settings = new LabelWidget( context, "Settings" );
        protected final ToggleWidget optionButton = new ToggleWidget( context );
        protected final ButtonWidget phaseInvert = new ButtonWidget( context, "Ø" );

        /**
         * Set by bindSource before the hooks run, so a getOutputs implementation can read it.
         */
        protected DataSource<?> source;

        /**
         * Once lockControls sets it, layout leaves the control buttons out; nothing here resets
         * it.
         */
        private boolean controlsLocked = false;

        public OutPanel(final ScreenManager screen, final Page[] pages) {
            super(screen, pages);

            // Every change of the selected output index reaches dataChanged.
            routeSelector.selectedOutput.addListener( this );

            addWidget( routeSelector );

            addWidget( settings );
            addWidget( optionButton );
            addWidget( phaseInvert );


        }

        public final void bindSource(final DataSource<?> source) {
            this.source = source;

            // The hooks run in this order, after source has been assigned.
            final String[] names = getNames();
            final OptionItem[] outs = getOutputs();
            final String[] groupNames = getGroupNames();

            routeSelector.routeSelectors.columns[0].setLabels( names );

            Column outColumn;
            (outColumn = routeSelector.routeSelectors.columns[1]).clearItems();
            // Each option becomes an entry in column 1.
            for (final OptionItem out : outs) {
                OutputEntry entry;
                (entry = new OutputEntry( routeSelector.context )).setOption( out, null, -1 );
                outColumn.addEntry( entry );
            }

            // If the group names are null, column 2's labels are left as they are.
            if (groupNames != null)
                routeSelector.routeSelectors.columns[2].setLabels( groupNames );

            // Setting index 0 fires dataChanged, which selects the first output.
            routeSelector.selectedOutput.setValue( Integer.valueOf( 0 ), routeSelector );
        }

        /**
         * A null input disables phase invert and settings; otherwise phase invert is bound to the
         * input and settings is enabled.
         */
        protected final void bindEnable(final Parameter<Boolean> input) {
            if (input == null) {
                phaseInvert.setEnabled( false );
                settings.setEnabled( false );
                return;
            }
            phaseInvert.bind( input );
            settings.setEnabled( true );
        }

        protected final void lockControls() {
            controlsLocked = true;
            settings.setEnabled( false );
            optionButton.setEnabled(false);
            phaseInvert.setEnabled(false);
        }

        /**
         * Disables column 2, the pre/post group column.
         */
        protected final void disableLastGroup() {
            routeSelector.routeSelectors.columns[2].setEnabled( false );
        }

        protected abstract String[] getNames();
        protected abstract OptionItem[] getOutputs();
        protected abstract String[] getGroupNames();
        protected abstract void selectOutput(int index);

        @Override
        public final void layout(float left, float top, float right, float bottom) {
            // Padding of twice the gap surrounds the frame, and the control buttons are attached
            // only while the controls are not locked.
            final float gap = Dimens.gap;

            final Frame outArea = new Frame( gap*2 );
            Padding padding;
            (padding = new Padding( outArea )).setPadding( gap*2);

            outArea.content = routeSelector;

            if (!controlsLocked) {
                final Container confButtons = new LinearContainer( 0, gap );
                confButtons.add( optionButton );

                final Container settingButtons = new LinearContainer( 0, gap );
                settingButtons.add( settings );
                settingButtons.add( phaseInvert );
                settingButtons.build();

                confButtons.add( settingButtons );
                outArea.setChild( confButtons.build() );
            }

            // The frame is built before the padding that wraps it, and only then drawn.
            outArea.build();
            padding.build();
            padding.draw( left, top, right, bottom );
        }

        @Override
        public void dataChanged(Object value, Object previousValue) {
            // value is the newly selected output index.
            final Integer index = (Integer)value;

            // The selector and controls are refreshed before selectOutput rebinds them to the new
            // output.
            routeSelector.invalidate();
            optionButton.refresh();
            phaseInvert.refresh();

            selectOutput( index.intValue() );
        }
    }

    /**
     * Subclasses create it on first show and set it to null on hide.
     */
    protected OutPanel panel;
    /**
     * Looked up on the first show and kept after hide, unlike panel.
     */
    protected OutputSourcesBase outRouting;

    public OutRouting(final GameState root, final int id) {
        super(root, id);
    }

    @Override
    public void onShow() {
        screen.setTitle( "Routing" );

        if (outRouting == null)
            outRouting = (OutputSourcesBase)dataSource.root.child( "outRouting" );
    }
}
