/*
 * Exposes one automix boolean setting as a toggle parameter, with mode choosing which of the two
 * settings it controls. activate finds the "automix" node in the data source and binds a new
 * BooleanBinding to the MixerSettings key that mode picks. The config methods keep mode under
 * "src", and createNode offers the two choices.
 */
package lorviDex.mixer6;

import lorviDex.binding2.BooleanBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.mixer7.MixerSettings;
import lorviDex.param.ParamNode;
import lorviDex.param.ValueParam;

public final class AutomixToggle extends ValueParam<Boolean>
{
    public AutomixToggle( Context c )
    {
        super( "automix", c );
    }

    private int mode = 0;

    @Override
    public final String getLabel()
    {
        // Any nonzero mode gives the Y label, not only 1, which matches activate binding keyY for
        // every mode other than 0.
        return mode == 0 ? "Enable X" : "Enable Y";
    }

    @Override
    public final void activate()
    {
        final lorviDex.menu.Menu leaf;
        // With no automix node, this returns early, so super.activate is never reached and no
        // binding is made.
        if( ( leaf = host.getDataSource().root.child( "automix" ) ) == null )
            return;

        binding = new BooleanBinding( this );

        if( mode == 0 )
            binding.bind( leaf.getTyped( MixerSettings.keyX ) );
        else
            binding.bind( leaf.getTyped( MixerSettings.keyY ) );

        super.activate();
    }

    @Override
    public final ParamNode createNode()
    {
        final ParamNode root = ParamNode.empty();
        final ParamNode enable = ParamNode.of( "Enable" );
        // "src" is also the config key for mode, and the options' data values 0 and 1 are the two
        // mode values that activate tells apart.
        enable.tag = "src";
        final ParamNode x = ParamNode.of( "X" ).setData( 0 );
        x.filter = 1;
        final ParamNode withX = enable.add( x );
        final ParamNode y = ParamNode.of( "Y" ).setData( 1 );
        y.filter = 1;
        root.add( withX.add( y ) );
        return root;
    }

    @Override
    public final void readConfig ( JsonObject data ) { data.put ( "src", mode ); }
    @Override
    public final void writeConfig( JsonObject data ) { mode = data.getOr( "src", mode ); }
}
