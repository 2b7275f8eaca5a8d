package lorviDex.mixers;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * Catalogue entry of a family whose data model is not part of this program: it names the family
 * and its ids, but holds no firmware entry, so a found console is reported as not supported. It
 * lists no model names either, since every listed name must have a firmware (the start-up
 * migration opens the latest firmware of each name). A family whose consoles can be found on the
 * network overrides {@link #createDiscovery}.
 */
public abstract class UnsupportedModel extends AbstractMixerModel {

    private final int id;
    private final int brandId;
    private final String sqKey;
    private final String label;

    protected UnsupportedModel(String name, int id, int brandId, String sqKey, String label) {
        super(name);
        this.id = id;
        this.brandId = brandId;
        this.sqKey = sqKey;
        this.label = label;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final String getSqKey() {
        return sqKey;
    }

    @Override
    public final int getBrandId() {
        return brandId;
    }

    /** None: this program has no network client for the family, so nothing is searched for. */
    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return null;
    }

    @Override
    public final Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    @Override
    public final String[] getModelNames() {
        return new String[0];
    }

    /** No mixes to restrict access to, since the family cannot be connected. */
    @Override
    public final ChoiceOption<String>[] getParams() {
        return new ChoiceOption[0];
    }

    @Override
    public Compressor getCapabilities() {
        return new DefaultCompressor();
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final Device[] getFirmwareList(String name) {
        return new Device[0];
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
