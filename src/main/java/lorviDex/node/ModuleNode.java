package lorviDex.node;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.device2.Device;

/**
 * A mixer model whose strips are put together from modules by the strip builders of its family
 * (for example the WING and X-Air models).
 */
public abstract class ModuleNode<T extends MixerBase> extends DataSource<T> {

    protected ModuleNode(Device device) {
        super(device);
    }
}
