package lorviDex.tribedesk;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.wingnet.WingConnection;

/**
 * Catalogue entry of the Behringer WING family: its name, ids, firmware numbering and the
 * factories this program has for it.
 */
public final class MusicTribeDesk extends AbstractMixerModel {

    public MusicTribeDesk() {
        super("WING");
    }

    @Override
    public final int getId() {
        return 6;
    }

    @Override
    public final String getSqKey() {
        return "bh_wing";
    }

    @Override
    public final int getBrandId() {
        return 0;
    }

    @Override
    public final DiscoveryBase createDiscovery(JsonObject settings) {
        return new WingConnection(settings);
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
        return new DefaultCompressor();
    }

    @Override
    public final String getLabel() {
        return "wing";
    }

    /**
     * The family's consoles are found on the network, but its data model is not part of this
     * program, so no firmware entry exists and connecting reports the model as not supported.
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
