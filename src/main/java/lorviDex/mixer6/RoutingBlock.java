/*
 * Drives the switch of a PlayRouting as a boolean parameter. activate takes the data source's
 * "routing" node and, if it is a PlayRouting, binds router to a SelectorFlag on routeSwitch. Value
 * reads and raw writes then pass through that binding until reset unbinds it. mode, kept under
 * "type", chooses which switch position the flag stands for.
 */
package lorviDex.mixer6;

import lorviDex.binding2.BooleanBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.routing13.PlayRouting;
import lorviDex.routing13.RoutingBase;
import lorviDex.values.SelectorFlag;

public final class RoutingBlock extends BaseParam
{
    public RoutingBlock( Context c )
    {
        super( "routing", c );
    }

    private int mode = 0;

    @Override
    public final String getLabel()
    {
        switch ( mode )
        {
            case 0: return "Playback";
            case 1: return "Recording";
            default: return "";
        }
    }

    @Override
    public final String getValueText()
    {
        return "";
    }

    @Override
    public final void activate()
    {
        final RoutingBase routing;
        // Any other routing type returns early, which skips super.activate and leaves router
        // unbound.
        if( !( ( routing = (RoutingBase) host.getDataSource().root.child( "routing" ) ) instanceof PlayRouting ) )
            return;

        routeTarget = (PlayRouting) routing;

        // Playback is flag value 1 and recording is 0. A mode other than 0 or 1 binds nothing but
        // still activates.
        switch ( mode )
        {
            case 0: // playback
                router.bind( new SelectorFlag( routeTarget.routeSwitch, 1 ) );
                break;

            case 1: // recording
                router.bind( new SelectorFlag( routeTarget.routeSwitch, 0 ) );
                break;
        }

        super.activate();
    }

    @Override
    public final void reset()
    {
        // router is created once per instance, so unbinding here clears the old target before a
        // later activate binds it again.
        router.unbind();

        super.reset();
    }

    @Override
    public final ParamNode createNode()
    {
        final ParamNode root = ParamNode.empty();
        final ParamNode routingNode = ParamNode.of( "Routing" );
        routingNode.tag = "type";
        final ParamNode blocks = ParamNode.of( "Blocks" );
        blocks.tag = "type";
        final ParamNode playback = ParamNode.of( "Playback" ).setData( 0 );
        playback.filter = 1;
        final ParamNode withPlayback = blocks.add( playback );
        final ParamNode recording = ParamNode.of( "Recording" ).setData( 1 );
        recording.filter = 1;
        return root.add( routingNode.add( withPlayback.add( recording ) ) );
    }

    @Override
    public final void readConfig ( JsonObject data ) { data.put( "type", mode ); }
    @Override
    public final void writeConfig( JsonObject data ) { mode = data.getOr( "type", mode ); }

    @Override
    public final float getValue() { return router.getValue(); }

    @Override
    public final boolean isOn() { return router.isOn(); }

    /**
     * Stepping and float input are ignored; only applyRaw changes the switch.
     */
    @Override
    public final void step( final int dir ) {}
    @Override
    public final void applyFloat( final float value, final Object origin ) {}
    @Override
    public final boolean applyRaw( final boolean active, final Object origin )
    {
        // The binding gets this block as origin, and false is returned whatever the binding does.
        router.applyBool( active, this );
        return false;
    }

    private final BooleanBinding router = new BooleanBinding( this );

    private PlayRouting routeTarget;
}
