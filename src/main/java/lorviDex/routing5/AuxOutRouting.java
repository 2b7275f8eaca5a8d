/*
 * Output routing page for the aux outputs, under screen id 106. onShow sets the subtitle, then
 * lets OutRouting set the title and look up outRouting, then builds an OutPanel on first show
 * whose hooks return the aux names, insert items and pre/post group names. super.onShow must run
 * before the panel is built, because every hook reads outRouting. Binding the data source selects
 * output 0, and each selection binds the matching output menu into the selector.
 */
package lorviDex.routing5;

import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.Menu;
import lorviDex.options.OptionItem;
import lorviDex.state.GameState;

import java.util.List;

public final class AuxOutRouting extends OutRouting {

    public AuxOutRouting(final GameState root) {
        super(root, 106);
    }

    @Override
    public final void onShow() {
        screen.setSubtitle( "Aux Outs" );
        super.onShow();

        if (panel == null) {
            panel = new OutPanel( screen, MainOutRouting.getOutputDefs() ) {
                @Override
                protected final String[] getNames() {
                    return outRouting.getAuxOutputNames();
                }

                @Override
                protected final OptionItem[] getOutputs() {
                    return outRouting.getInsertItems( source );
                }

                @Override
                protected final String[] getGroupNames() {
                    return outRouting.getPrePostNames();
                }

                @Override
                protected final void selectOutput(int index) {
                    final List array = outRouting.getGroup( "auxOut" ).children();

                    // Indices past the aux outputs continue into the AES outputs
                    final Menu output;
                    // With six aux menus, index 6 maps to the first AES menu and index 7 to the
                    // second.
                    if (index < array.size())
                        output = (Menu)array.get( index );
                    else
                        output = outRouting.getGroup( "aesOut" ).children().get( index - array.size() );

                    routeSelector.bindSignals( output );

                    // No route option is bound for these outputs, so the toggle is only disabled,
                    // unlike on the main outputs page.
                    optionButton.setEnabled( false );
                    // If the menu has no input parameter, bindEnable disables the phase invert and
                    // settings controls.
                    bindEnable( output.getTyped(ParamIds.PARAM_INPUT.id) );
                }
            };
        }

        // Refills the selector columns and resets the selection to 0, which runs selectOutput
        // through the panel's listener.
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
