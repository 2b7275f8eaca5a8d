package lorviDex.tribemixer;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.remote2.RemoteClient;

/**
 * Catalogue entry of the OSC mixers on UDP port 10024 (X Air in their public OSC documentation):
 * found by remote2.RemoteClient, whose "/info" reply names the model ("XR18") and its firmware;
 * the model's data is built by {@link MixerData}.
 */
public final class MusicTribeMixer extends AbstractMixerModel {

    public MusicTribeMixer() {
        super("X Air");
    }

    @Override
    public int getId() {
        return 2;
    }

    @Override
    public String getSqKey() {
        return "xair";
    }

    @Override
    public int getBrandId() {
        return 0;
    }

    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new RemoteClient(settings);
    }

    /** The XR18 of the documentation, on firmware 1.x. */
    @Override
    public Device[] getFirmwareList(String name) {
        if ("XR18".equals(name)) return new Device[] {new MixerFirmware(model, name)};
        return new Device[0];
    }

    @Override
    public Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    @Override
    public String[] getModelNames() {
        return new String[] {"XR18"};
    }

    /** Access can be limited to one of the six mix buses. */
    @Override
    @SuppressWarnings("unchecked")
    public ChoiceOption<String>[] getParams() {
        final ChoiceOption<String>[] mixes = new ChoiceOption[6];
        for (int i = 0; i < mixes.length; i++) {
            mixes[i] = ChoiceOption.of("Bus " + (i + 1), i);
        }
        return mixes;
    }

    @Override
    public Compressor getCapabilities() {
        return new DefaultCompressor();
    }

    @Override
    public String getLabel() {
        return "xair";
    }
}
