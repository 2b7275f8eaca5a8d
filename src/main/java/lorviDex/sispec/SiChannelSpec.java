package lorviDex.sispec;

import lorviDex.channel6.ChannelDef;
import lorviDex.channel6.ChannelSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel colours of the Soundcraft Si consoles: their strips carry no colour, so there is none
 * to choose.
 */
public final class SiChannelSpec extends ChannelSpec {

    @Override
    public List<ChannelDef> getChannelDefs(int version) {
        return new ArrayList<>();
    }
}
