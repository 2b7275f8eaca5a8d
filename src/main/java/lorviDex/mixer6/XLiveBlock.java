/*
 * Presents one X-Live item either as a text display or as a transport button. With mode 0, item
 * selects title, elapsed time or remaining time; with mode 1, item selects a stop, play, record or
 * mark button bound through router. activate looks up the XLiveSource service and wires the chosen
 * item, and reset undoes that wiring. mode and item are kept under "type" and "src". Time and
 * title changes call dispatch, and getValueText reads the current text from the source.
 */
package lorviDex.mixer6;

import lorviDex.binding2.BooleanBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.format.Format;
import lorviDex.value.Value;
import lorviDex.values.SelectorFlag;
import lorviDex.xlive.XLiveClock;
import lorviDex.xlive.XLiveSource;

public final class XLiveBlock extends BaseParam implements ParameterListener
{
    public XLiveBlock( Context c )
    {
        super( "xLive", c );
    }

    private int mode = 0;
    private int item = 0;

    @Override
    public final String getLabel()
    {
        // An item number that is not listed for the current mode gives an empty label.
        if( mode == 0 ) { // values
            switch ( item ) {
                case 0: return "Title";
                case 1: return "ETime";
                case 2: return "RTime";
            }
        }
        else { // buttons
            switch ( item ) {
                case 0: return "Stop";
                case 1: return "Play";
                case 2: return "Rec";
                case 3: return "Add Mark";
            }
        }
        return "";
    }

    @Override
    public final String getValueText()
    {
        // liveSource is null until a successful activate and again after reset, so no text is
        // shown then.
        if( liveSource == null ) {
            return "";
        }

        if( mode == 0 ) { // values
            switch ( item ) {
                case 0: return liveClock.getText();
                // The source value's intValue is widened to long for Format.formatTime.
                case 1: return Format.formatTime( (long) liveSource.elapsed.getValue().intValue() );
                case 2: return Format.formatTime( (long) liveSource.remaining.getValue().intValue() );
            }
        }
        return "";
    }

    private XLiveSource liveSource;
    private XLiveClock liveClock;

    private final BooleanBinding router = new BooleanBinding( this );
    private Parameter<Value> stateSource;

    @Override
    public final void activate()
    {
        // Without the XLiveSource service, this returns before super.activate, so nothing is wired
        // and getValueText stays empty.
        liveSource = host.getDataSource().services.get( XLiveSource.class );

        if( liveSource == null )
            return;

        if( mode == 0 ) // values
            switch ( item ) {
                case 0:
                    // The title uses a new XLiveClock on each activation, and its text changes
                    // arrive through XLiveStringListener. reset disposes of it.
                    liveClock = new XLiveClock( liveSource );
                    liveClock.setListener( new XLiveStringListener() );
                    break;
                // Changes to elapsed and remaining time arrive in this block's dataChanged.
                case 1: liveSource.elapsed.addListener( this ); break;
                case 2: liveSource.remaining.addListener( this ); break;
            }
        else // buttons
            switch ( item ) {
                // Stop and record are positions 0 and 3 of the transport selector. Play binds to
                // valueParam through Value.of, and mark binds directly to titleParam.
                case 0: router.bind( new SelectorFlag( liveSource.transport, 0 ) );
                    break;
                case 1:
                    stateSource = liveSource.valueParam;
                    router.bind( Value.of( stateSource ) );
                    break;
                case 2: router.bind( new SelectorFlag( liveSource.transport, 3 ) );
                    break;
                case 3: router.bind( liveSource.titleParam );
                    break;
            }

        super.activate();
    }

    @Override
    public final void reset()
    {
        // The same binding object is reused by the next activate, so it is detached first from
        // whatever this activation bound.
        router.unbind();
        super.reset();

        if( liveClock != null )
        {
            liveClock.dispose();
            liveClock = null;
        }

        if( liveSource == null )
            return;

        // Both listeners are removed whatever item was wired. Clearing liveSource then makes
        // getValueText return empty.
        liveSource.remaining.removeListener( this );
        liveSource.elapsed.removeListener( this );

        liveSource = null;
    }

    @Override
    public final ParamNode createNode()
    {
        final ParamNode root = ParamNode.empty();
        final ParamNode xLive = ParamNode.of( "X-Live" );
        xLive.tag = "type";

        // Labels and Buttons carry data 0 and 1, the mode values under the "type"-tagged X-Live
        // node. Their children, under the "src" tag, carry item numbers. Play has 1 and Stop has
        // 0, so the menu order Play, Stop, Rec, Mark differs from the numeric order.
        final ParamNode labels = ParamNode.of( "Labels" ).setData( 0 );
        labels.tag = "src";
        final ParamNode title = ParamNode.of( "Title" ).setData( 0 );
        title.filter = 0;
        final ParamNode elapsed = ParamNode.of( "Elapsed Time" ).setData( 1 );
        elapsed.filter = 0;
        final ParamNode remaining = ParamNode.of( "Remaining Time" ).setData( 2 );
        remaining.filter = 0;

        final ParamNode buttons = ParamNode.of( "Buttons" ).setData( 1 );
        buttons.tag = "src";
        final ParamNode play = ParamNode.of( "Play" ).setData( 1 );
        play.filter = 1;
        final ParamNode stop = ParamNode.of( "Stop" ).setData( 0 );
        stop.filter = 1;
        final ParamNode rec = ParamNode.of( "Rec" ).setData( 2 );
        rec.filter = 1;
        final ParamNode mark = ParamNode.of( "Mark" ).setData( 3 );
        mark.filter = 1;

        return root.add( xLive.add( labels.add( title ).add( elapsed ).add( remaining ) )
                              .add( buttons.add( play ).add( stop ).add( rec ).add( mark ) ) );
    }

    @Override
    public final void readConfig ( final JsonObject data )
    {
        data.put( "type", mode );
        data.put( "src", item );
    }

    @Override
    public final void writeConfig( final JsonObject data )
    {
        mode = data.getOr( "type", mode );
        item = data.getOr( "src", item );
    }

    @Override
    public final float getValue() { return router.getValue(); }

    @Override
    public final boolean isOn() { return router.isOn(); }

    @Override
    public final void step( final int dir ) {}
    @Override
    public final boolean applyRaw( final boolean active, final Object origin )
    {
        // Button presses forward the boolean to router with this block as origin, and false is
        // always returned.
        router.applyBool( active, this );
        return false;
    }
    @Override
    public final void applyFloat( final float value, final Object origin ) {}

    @Override
    public final void dataChanged( Object o, Object origin )
    {
        // The new time is not passed on. dispatch signals the change, and getValueText reads the
        // current elapsed or remaining value from liveSource.
        Integer time = (Integer) o;
        dispatch( false, true, origin, 0 );
    }

    /**
     * An inner listener, so text changes from the XLiveClock call the outer block's dispatch, the
     * same way time changes do in dataChanged.
     */
    final class XLiveStringListener implements ParameterListener
    {
        @Override
        public final void dataChanged( Object o, Object origin )
        {
            String text = (String) o;
            XLiveBlock.this.dispatch( false, true, origin, 0 );
        }
    }
}
