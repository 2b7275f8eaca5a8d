/*
 * Main output routing page, id 105, and the source of the six page definitions used by the output
 * routing panels. onShow first runs OutRouting.onShow to set the title and look up outRouting,
 * builds an OutPanel on first show with hooks for the output names, items and pre/post groups,
 * then binds the data source, which selects output 0. Selecting an output binds its menu to the
 * selector, the option toggle to the menu's MAIN_ROUTE property, and phase invert to its input
 * parameter.
 */
package lorviDex.routing5;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.ConfigurableMenu;
import lorviDex.options.OptionItem;
import lorviDex.pages.Page;
import lorviDex.state.GameState;

import java.util.List;

public final class MainOutRouting extends OutRouting {

    /**
     * The ids 105 to 110 match those passed by the main, aux, card/XLR, AES50-A, AES50-B and
     * Ultranet screens. Each call returns a new array.
     */
    public static Page[] getOutputDefs() {
        return new Page[] {
            new Page( 105,"Outputs" ),
            new Page( 106,"Aux Out" ),
            new Page( 107,"Card/XLR Out" ),
            new Page( 108,"AES50-A" ),
            new Page( 109,"AES50-B" ),
            new Page( 110,"Ultranet Out" )
        };
    }

    public MainOutRouting(final GameState root) {
        super(root, 105);
    }

    @Override
    public final void onShow() {
        super.onShow();

        if (panel == null) {
            panel = new OutPanel( screen, getOutputDefs() ) {
                @Override
                protected final String[] getNames() {
                    return outRouting.getOutputNames();
                }

                @Override
                protected final OptionItem[] getOutputs() {
                    return outRouting.getItems( source );
                }

                @Override
                protected final String[] getGroupNames() {
                    return outRouting.getPrePostNames();
                }

                @Override
                protected final void selectOutput(int index) {
                    final List menus = outRouting.getGroup( "mainOut" ).children();
                    // index must fall within the mainOut children, and each child must be a
                    // ConfigurableMenu.
                    final ConfigurableMenu output = (ConfigurableMenu)menus.get( index );

                    routeSelector.bindSignals( output );

                    // Only this page binds the option toggle; the aux and Ultranet pages disable
                    // it.
                    optionButton.bind( output.getProperty(ParamIds.MAIN_ROUTE) );

                    bindEnable( output.getTyped(ParamIds.PARAM_INPUT.id) );
                }
            };
        }

        panel.bindSource( dataSource );
        screen.setContent( panel );
    }

    @Override
    public final void onHide() {
        if (panel != null) {
            panel.dispose();
            panel = null;
        }
    }
}
