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
import lorviDex.wingmix.WingFirmware;
import lorviDex.wingnet.WingConnection;

/**
 * Catalogue entry of the Behringer WING family, under the model names its discovery reports
 * (wingnet.WingConnection); all of them open the same data model (wingmix.WingModel). Its consoles
 * are found on the network, but the connection itself is a stand-in (winglink.WingTransport).
 */
public final class MusicTribeDesk extends AbstractMixerModel {

    public MusicTribeDesk() {
        super("WING");
    }

    @Override
    public int getId() {
        return 6;
    }

    @Override
    public String getSqKey() {
        return "bh_wing";
    }

    @Override
    public int getBrandId() {
        return 0;
    }

    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new WingConnection(settings);
    }

    @Override
    public Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    @Override
    public String[] getModelNames() {
        return new String[] {"Wing", "Wing Compact", "Wing Rack"};
    }

    /** The 16 buses, "Bus 1" (0) to "Bus 16" (15). */
    @Override
    @SuppressWarnings("unchecked")
    public ChoiceOption<String>[] getParams() {
        final ChoiceOption<String>[] buses = new ChoiceOption[16];
        for (int i = 0; i < buses.length; i++) {
            buses[i] = ChoiceOption.of("Bus " + (i + 1), i);
        }
        return buses;
    }

    @Override
    public Compressor getCapabilities() {
        return new DefaultCompressor();
    }

    @Override
    public String getLabel() {
        return "wing";
    }

    @Override
    public Device[] getFirmwareList(String name) {
        for (String modelName : getModelNames()) {
            if (modelName.equals(name)) return new Device[] {new WingFirmware(model, name)};
        }
        return new Device[0];
    }
}
