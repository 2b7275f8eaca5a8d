package lorviDex.ahmixer;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.dlive.core.DliveDevice;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * Catalogue entry of the Allen and Heath dLive family ("dLive", the model name its consoles
 * report): its data model loads offline. Its network protocol is not part of this build, so no
 * console is searched for.
 */
public final class AllenHeathMixer extends AbstractMixerModel {

    public AllenHeathMixer() {
        super("dLive");
    }

    @Override
    public int getId() {
        return 11;
    }

    @Override
    public String getSqKey() {
        return "ah_dlive";
    }

    @Override
    public int getBrandId() {
        return 1;
    }

    /** None: this program has no network client for the family. */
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
        return new String[]{"dLive"};
    }

    /** No mixes to restrict access to, since the family cannot be connected. */
    @Override
    public ChoiceOption<String>[] getParams() {
        return new ChoiceOption[0];
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }

    @Override
    public String getLabel() {
        return "dlive";
    }

    @Override
    public Device[] getFirmwareList(String name) {
        return new Device[]{new DliveDevice(this.model)};
    }
}
