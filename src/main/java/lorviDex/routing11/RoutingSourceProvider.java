/*
 * Lazily computes the MicSettings for whatever feeds a channel strip by reading the source index
 * from one of the strip config's first two links. The link index parameters and the "src.on"
 * switch get this object as a listener only while it has listeners of its own. createValue picks a
 * link by mode and the switch, then resolve maps the source id to an input entry, the strip's own
 * preamp gain or empty settings.
 */
package lorviDex.routing11;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MicSettings;
import lorviDex.device.DeviceContext;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.lazy.LazyValue;
import lorviDex.param.Parameter;
import lorviDex.options.LinkBase;
import lorviDex.strips.ChannelStrip;

public final class RoutingSourceProvider extends LazyValue {

    private final DataSource<?> owner;
    private final ControlGroup source;
    private Parameter<Boolean> sourceOn;
    private final DynamicsDevice sourceInfo;
    @Tag private final int mode;

    /**
     * sourceOn stays null when the strip has no config, and then no listeners are ever attached.
     */
    public RoutingSourceProvider(DeviceContext kernel, ChannelStrip channel, int mode) {
        this.owner = kernel;
        this.source = channel.config;
        if (source != null) {
            sourceOn = source.findParam("src.on");
        }
        this.sourceInfo = channel.preamp;
        this.mode = mode;
    }

    @Override public final void onFirstListener() {
        if (sourceOn != null) {
            for (LinkBase link : source.links()) {
                link.indexParam().addListener(this);
            }
            sourceOn.addListener(this);
        }
    }

    @Override public final void onNoListeners() {
        if (sourceOn != null) {
            for (LinkBase link : source.links()) {
                link.indexParam().removeListener(this);
            }
            sourceOn.removeListener(this);
        }
    }

    @Override public final MicSettings createValue() {
        if (source == null) { return new MicSettings(); }
        final LinkBase[] links = source.links();
        if (links.length == 0) { return new MicSettings(); }

        // Mode 2 always uses the second link, and mode 0 uses it only while "src.on" is false;
        // every other case uses the first link.
        if ((mode == 0 && !sourceOn.getValue()) || mode == 2) {
            return resolve((Integer) links[1].indexParam().getValue());
        } else {
            return resolve((Integer) links[0].indexParam().getValue());
        }
    }

    // ids from 1000 are input channels, 2000..2032 and 17000 use the strip's own preamp gain
    private MicSettings resolve(int id) {
        // With 5 entries, id 1003 returns entries.get(3); id 1005 passes the range test, but its
        // index 5 equals count, so it returns empty settings.
        final int count = owner.entries.size();
        if (id >= 1000 && id <= 1000 + count) {
            final int index = id - 1000;
            if (index >= count) { return new MicSettings(); }
            return owner.entries.get(index);
        }
        if ((id >= 2000 && id <= 2032) || id == 17000) {
            // The result carries only the preamp gain, with null as the second argument, or empty
            // settings when the strip has no preamp.
            return sourceInfo == null ? new MicSettings() : new MicSettings(sourceInfo.gain, null);
        }
        return new MicSettings();
    }

}
