/*
 * Routing settings with 32 USB sends instead of 24, set by overriding slotCount, which RoutingBase
 * reads while sizing its send array.
 */
package lorviDex.routing10;

import lorviDex.console.ConsoleModel;
import lorviDex.session.BaseSession;
import lorviDex.surface.CustomSurface;

@CustomSurface (name = "cRou")
public final class WideRouting
extends RoutingBase
{
    public
    WideRouting( BaseSession<?,?> session, ConsoleModel console )
    {
        super( session, console );
    }

    @Override
    protected final int slotCount()
    {
        return 32;
    }
}
