/*
 * Ultranet output routing page, id 110. onShow sets the subtitle, runs OutRouting.onShow for the
 * title and the outRouting lookup, builds an OutPanel on first show, and binds the data source.
 * Names come from the Ultranet list, while items and pre/post groups use the same calls as the
 * main outputs page. Selecting an index binds the matching ultranetOut menu, disables the option
 * toggle, and binds phase invert to the menu's input parameter when there is one.
 */
package lorviDex.routing5;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.Menu;
import lorviDex.options.OptionItem;
import lorviDex.state.GameState;

import java.util.List;

public final class UltranetRouting extends OutRouting {

    public UltranetRouting(final GameState root) {
        super(root, 110);
    }

    @Override
    public final void onShow() {
        screen.setSubtitle( "Ultranet" );
        super.onShow();

        if (panel == null) {
            panel = new OutPanel( screen, MainOutRouting.getOutputDefs() ) {

                @Override
                protected final String[] getNames() {
                    return outRouting.getUltranetNames();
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
                    final List menus = outRouting.getGroup( "ultranetOut" ).children();
                    // index must fall within the ultranetOut children; unlike the aux page, this
                    // page does not fall through into another group.
                    final Menu output = (Menu)menus.get( index );

                    routeSelector.bindSignals( output );

                    optionButton.setEnabled( false );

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
