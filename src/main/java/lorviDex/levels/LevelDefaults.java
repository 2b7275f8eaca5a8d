/*
 * Holds an array of level defaults filled with -100 and makes one console strip the selected one.
 * select turns off every strip whose enabled state is on, then turns on the strip at the given
 * index, passing this object as the source of each change.
 */
package lorviDex.levels;

import lorviDex.band.StepBase;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.paramset.ParamBase;
import lorviDex.routing.RoutingSpec;
import lorviDex.strips.ChannelStrip;

import java.util.Arrays;

public
class LevelDefaults
extends ParamBase
{
    public
    LevelDefaults( int size )
    {
        float[] f = new float[ size ];
        values = Observables.of( f );
        Arrays.fill( f, -100 );
    }

    public
    LevelDefaults()
    {
        // The no-argument form uses 31 entries.
        this( 31 );
    }

    @Override
    public final
    void select( int index, DataSource<?> model )
    {
        int strips = model.strips.length;

        for( int i = 0; i < strips; i++ )
        {
            ChannelStrip channel = model.strips[ i ];

            if( channel.enabledState != null && channel.enabledState.get() )
            {
                channel.enabledState.setValue( false, this );
            }
        }

        // An index outside model.strips throws ArrayIndexOutOfBoundsException after the other
        // strips have already been switched off.
        ChannelStrip channel = model.strips[ index ];

        if( channel.enabledState != null )
        {
            channel.enabledState.setValue( true, this );
        }
    }

    @Override
    public
    float[] defaults( RoutingSpec routingSpec )
    {
        return StepBase.DEFAULT;
    }
}
