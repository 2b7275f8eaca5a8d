package lorviDex.soundcraftmixer;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.device2.Device;
import lorviDex.devices.GroupDevice;
import lorviDex.devices.UiDevice;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * Catalogue entry of the Soundcraft Ui family: the Ui12, Ui16 and Ui24 with their data models
 * (channel14.ChannelGraph, GroupGraph and ProcessGraph). No Ui network client is part of this
 * program, so nothing is searched for and the models open offline only.
 */
public final class SoundcraftMixer extends AbstractMixerModel {

    public SoundcraftMixer() {
        super("Ui");
    }

    @Override
    public int getId() {
        return 12;
    }

    @Override
    public String getSqKey() {
        return "sc_ui";
    }

    @Override
    public int getBrandId() {
        return 2;
    }

    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return null;
    }

    @Override
    public Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    @Override
    public String[] getModelNames() {
        return new String[] {"Ui12", "Ui16", "Ui24"};
    }

    /** The aux mixes of the largest model, "Mix 1" (0) to "Mix 10" (9). */
    @Override
    @SuppressWarnings("unchecked")
    public ChoiceOption<String>[] getParams() {
        final ChoiceOption<String>[] mixes = new ChoiceOption[10];
        for (int i = 0; i < mixes.length; i++) {
            mixes[i] = ChoiceOption.of("Mix " + (i + 1), i);
        }
        return mixes;
    }

    @Override
    public Compressor getCapabilities() {
        return new DefaultCompressor();
    }

    @Override
    public String getLabel() {
        return "ui";
    }

    @Override
    public Device[] getFirmwareList(String name) {
        if ("Ui12".equals(name)) return new Device[] {new UiDevice(model, false)};
        if ("Ui16".equals(name)) return new Device[] {new GroupDevice(model)};
        if ("Ui24".equals(name)) return new Device[] {new UiDevice(model, true)};
        return new Device[0];
    }
}
