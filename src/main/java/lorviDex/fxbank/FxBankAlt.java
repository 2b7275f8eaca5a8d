/*
 * Swaps the rack type used by FxBank. The constructor passes an ExtendedHostConfig up. The
 * overridden createBank, which FxBank's constructor calls once per slot, returns AltRack in place
 * of StdRack with the same "/fx/" prefix.
 */
package lorviDex.fxbank;

import lorviDex.host.ExtendedHostConfig;
import lorviDex.host.HostConfig;

/**
 * FX bank whose racks are AltRack instances.
 *
 */

public final class FxBankAlt extends FxBank
{
    public FxBankAlt (final ExtendedHostConfig device)
    {
        super (device);
    }

    @Override
    protected final Rack createBank (final int slot, final HostConfig device)
    {
        return new AltRack (this, slot, "/fx/", device);
    }
}
