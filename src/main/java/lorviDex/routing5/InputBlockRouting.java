/*
 * Input block routing page, id 116, showing four input-group columns and one aux-input column,
 * plus Record and Play buttons that are bound only when the routing supports playback. onShow
 * creates the panel on first show, stores the routing node in it, binds or disables the two
 * buttons, fills the column labels from choice groups 1 and 5, and registers listeners on inGroups
 * and auxGroups. It then applies their current values once, so the columns are bound before any
 * change arrives. onHide calls the panel's dispose, which removes both listeners, and then drops
 * the panel.
 */
package lorviDex.routing5;

import lorviDex.screen.BaseScreen;
import lorviDex.controls.ButtonWidget;
import lorviDex.choice.Choice;
import lorviDex.routes.InputGroupOption;
import lorviDex.columns.Column;
import lorviDex.columns.ColumnGroup;
import lorviDex.layout.Container;
import lorviDex.layout.Frame;
import lorviDex.layout.RowContainer;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.refs.ParamRef;
import lorviDex.routing13.PlayRouting;
import lorviDex.routing13.RoutingBase;
import lorviDex.screen.ScreenManager;
import lorviDex.state.GameState;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

public final class InputBlockRouting extends BaseScreen {

    static final class InputBlockPanel extends BaseWidget {

        /**
         * Columns 0 to 3 hold the input groups and column 4 holds the aux inputs.
         */
        final ColumnGroup groups = new ColumnGroup( context, new String[] { "InGrp 1-8", "InGrp 9-16", "InGrp 17-24",
            "InGrp 25-32", "Aux Ins" } );

        final ButtonWidget recordButton = new ButtonWidget( context, "Record" );
        final ButtonWidget playButton = new ButtonWidget( context, "Play" );

        /**
         * Set by onShow before the listeners are added; dispose uses it to remove them.
         */
        RoutingBase routing;

        final GroupListener groupListener = new GroupListener();
        final AuxGroupListener auxListener = new AuxGroupListener();

        /**
         * Rebinds only the aux column when auxGroups changes.
         */
        final class AuxGroupListener implements ParameterListener {

            /**
             * Only the first parameter is used, so the array must not be empty.
             */
            public final void applyAuxGroup(final Parameter<Integer>[] groups) {
                Column column;
                (column = InputBlockPanel.this.groups.columns[4]).clear();
                column.bind( groups[0] );
            }

            @Override
            public final void dataChanged(Object newValue, Object previousValue) {
                // newValue is cast to a parameter array; applyAuxGroup uses its first element.
                applyAuxGroup( (Parameter[])newValue );
            }
        }

        final class GroupListener implements ParameterListener {

            /**
             * Column i takes groups[i] in order; a four-element array fills columns 0 to 3 and
             * leaves the aux column to AuxGroupListener.
             */
            public final void applyGroups(final Parameter<Integer>[] groups) {
                for (int i = 0; i < groups.length; i++) {
                    Column column;
                    (column = InputBlockPanel.this.groups.columns[i]).clear();
                    column.bind( groups[i] );
                }
            }


            @Override
            public final void dataChanged(Object newValue, Object previousValue) {
                applyGroups( (Parameter[])newValue );
            }
        }

        InputBlockPanel(final ScreenManager screen) {
            super(screen);

            addWidget( groups );

            addWidget( playButton );
            addWidget( recordButton );
        }

        @Override
        public final void dispose() {
            // routing is set only in onShow, so a panel that was never shown has no listeners to
            // remove.
            if (routing != null) {
                routing.inGroups.removeListener( groupListener );
                routing.auxGroups.removeListener( auxListener );
            }
        }

        @Override
        public final void layout() {
            final Frame outFrame = new Frame( Dimens.gap );

            // The buttons go into a footer only while playButton is active; otherwise the columns
            // fill the frame alone.
            if (playButton.isActive()) {
                playButton.setSize( Dimens.unit*0.5f );
                recordButton.setSize( Dimens.unit*0.5f );

                // Two slots, with Record placed before Play.
                final Container buttons = new RowContainer( 2, 0.0f );
                buttons.add( recordButton );
                buttons.add( playButton );
                outFrame.setFooter( buttons.build() );
            }

            outFrame.content = groups;
            outFrame.build().setBounds( left, top, width, height );
        }
    }


    private InputBlockPanel inputPanel;

    public InputBlockRouting(final GameState root) {
        super(root, 116);
    }

    @Override
    public final void onShow() {
        screen.setTitle( "Routing" );
        screen.setSubtitle( "Input Blocks" );

        if (inputPanel == null) inputPanel = new InputBlockPanel( screen );

        // Looked up again on every show, so dispose removes the listeners from the same node they
        // were added to.
        inputPanel.routing = (RoutingBase)dataSource.root.child( "routing" );

        if (inputPanel.routing instanceof PlayRouting) {
            final PlayRouting recorderRouting = (PlayRouting)inputPanel.routing;

            // Both buttons bind the same routeSwitch parameter, with the two value arguments
            // swapped.
            inputPanel.recordButton.bind( new ParamRef( recorderRouting.routeSwitch, 0, 1 ) );
            inputPanel.playButton.bind( new ParamRef( recorderRouting.routeSwitch, 1, 0 ) );
        } else {
            inputPanel.recordButton.setEnabled( false );
            inputPanel.playButton.setEnabled( false );
        }

        final Choice[] inputGroups = ((InputGroupOption)inputPanel.routing.choices.get( 1 )).getItems();

        // Each of the four input-group columns gets the same list of names, taken from choice
        // group 1.
        for (int i = 0; i < 4; i++) {
            Column column;
            (column = inputPanel.groups.columns[i]).clearItems();

            final String[] inputs = new String[inputGroups.length];
            for (int j = 0; j < inputGroups.length; j++) {
                inputs[j] = inputGroups[j].toString();
            }

            column.setItemNames( inputs );
        }

        // The aux column takes its labels from choice group 5 and sets them with setLabels, not
        // setItemNames.
        final Choice[] auxChoices = ((InputGroupOption)inputPanel.routing.choices.get( 5 )).getItems();
        final String[] auxInputs = new String[auxChoices.length];
        for (int i = 0; i < auxInputs.length; i++) {
            auxInputs[i] =  auxChoices[i].toString();
        }
        inputPanel.groups.columns[4].setLabels( auxInputs );

        // Listeners are registered before the initial apply, so the columns follow any later
        // change.
        inputPanel.routing.inGroups.addListener( inputPanel.groupListener );
        inputPanel.routing.auxGroups.addListener( inputPanel.auxListener );

        // Binds the columns to the current values, because the listeners fire only on later
        // changes.
        inputPanel.groupListener.applyGroups(inputPanel.routing.inGroups.getValue());
        inputPanel.auxListener.applyAuxGroup(inputPanel.routing.auxGroups.getValue());

        screen.setContent( inputPanel );
    }

    @Override
    public final void onHide() {
        if (inputPanel != null) {
            inputPanel.dispose();
            inputPanel = null;
        }
    }
}
