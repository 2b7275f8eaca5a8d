/*
 * Abstract device base that forwards its data-source host to DeviceBase.
 */
package lorviDex.dynamics2;

import lorviDex.channel6.DataSource;

public abstract class DeviceHolder<TYPE, C extends DataSource<?>>
        extends DeviceBase<C> {

    public DeviceHolder(C host) { super(host); }
}
