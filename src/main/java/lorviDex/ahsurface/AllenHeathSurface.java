package lorviDex.ahsurface;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * Catalogue entry of the Allen and Heath CQ family: its name, ids, firmware numbering and the
 * factories this program has for it.
 */
public final class AllenHeathSurface extends AbstractMixerModel {

    public AllenHeathSurface() {
        super("CQ");
    }

    @Override
    public final int getId() {
        return 16;
    }

    @Override
    public final String getSqKey() {
        return "ah_cq";
    }

    @Override
    public final int getBrandId() {
        return 1;
    }

    @Override
    public final DiscoveryBase createDiscovery(JsonObject settings) {
        // This program has no network client for the family, so nothing is searched for.
        return null;
    }

    @Override
    public final Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    /**
     * None: this build holds no firmware of the family, and every model name must have one (the
     * start-up migration opens the latest firmware of each name).
     */
    @Override
    public final String[] getModelNames() {
        return new String[0];
    }

    /**
     * No mixes to restrict access to, since the family cannot be connected.
     */
    @Override
    public final ChoiceOption<String>[] getParams() {
        return new ChoiceOption[0];
    }

    @Override
    public final Compressor getCapabilities() {
        return new GldFormatter();
    }

    @Override
    public final String getLabel() {
        return "cq";
    }

    /**
     * Neither a network client nor a data model of the family is part of this program, so no
     * firmware entry exists and the model cannot be connected.
     */
    @Override
    public final Device[] getFirmwareList(String name) {
        return new Device[0];
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
