/*
 * Holds a channel's input source controls; SourceSettingsFactory binds hidden controls under these
 * TypedKey constants and fills the three source fields.
 */
package lorviDex.strip;

import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.menu.TypedKey;
import lorviDex.param.Parameter;
import lorviDex.dynamics2.ControlGroup;

/**
 * Input source settings: the analog input plus the network, USB and SD-Card sources.
 */
public final class SourceSettings extends ControlGroup {

    public final static TypedKey<Integer> NETWORK_SOURCE = TypedKey.intKey("net.src");
    public final static TypedKey<Integer> USB_SOURCE = TypedKey.intKey("usb.src");
    public final static TypedKey<Integer> SD_SOURCE = TypedKey.intKey("sd.src");
    public final static TypedKey<Boolean> HAS_TRIM = TypedKey.booleanKey("hasTrim");

    public final static TypedKey<Float> DIGI_GAIN = TypedKey.floatKey("digiGain");

    Parameter<Integer> networkInput, usbInput, sdInput;

    @Override
    public final LinkBase[] links(){
        // With no source set there are no links at all. Otherwise there are always four, in the
        // order Analog, Network, USB, SD-Card, and the last three stay null if the factory never
        // assigned them.
        if(getSource() == null)
            return new LinkBase[0];
        return new LinkBase[]{
                new LinkItem(getSource(), "Analog"),
                new LinkItem(networkInput, "Network"),
                new LinkItem(usbInput, "USB"),
                new LinkItem(sdInput, "SD-Card")
        };
    }
}
