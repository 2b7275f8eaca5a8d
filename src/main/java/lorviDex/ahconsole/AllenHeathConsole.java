package lorviDex.ahconsole;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.gldformat.GldFormatter;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.quconnect.QuConnection;
import lorviDex.qumixer.QuFirmware;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * Catalogue entry of the Allen and Heath Qu family: the models whose layouts are part of this
 * program (Qu16, Qu24 and Qu32, under the names quconnect.QuConnection gives their model codes).
 * The QuPac and QuSB, which the discovery also names, have no layout here.
 */
public final class AllenHeathConsole extends AbstractMixerModel {

    public AllenHeathConsole() {
        super("Qu");
    }

    @Override
    public int getId() {
        return 1;
    }

    @Override
    public String getSqKey() {
        return "ah_qu";
    }

    @Override
    public int getBrandId() {
        return 1;
    }

    /** Its consoles are found on the network; their control link is a stand-in (session.QuSession). */
    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new QuConnection(settings);
    }

    @Override
    public Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    @Override
    public String[] getModelNames() {
        return new String[] {"Qu16", "Qu24", "Qu32"};
    }

    /** The four mono mixes, "Mix 1" (0) to "Mix 4" (3), and the three stereo mixes after them. */
    @Override
    @SuppressWarnings("unchecked")
    public ChoiceOption<String>[] getParams() {
        final ChoiceOption<String>[] mixes = new ChoiceOption[7];
        for (int i = 0; i < 4; i++) {
            mixes[i] = ChoiceOption.of("Mix " + (i + 1), i);
        }
        for (int i = 0; i < 3; i++) {
            mixes[4 + i] = ChoiceOption.of("Mix " + (5 + 2 * i) + "/" + (6 + 2 * i), 4 + i);
        }
        return mixes;
    }

    @Override
    public Compressor getCapabilities() {
        return new GldFormatter();
    }

    @Override
    public String getLabel() {
        return "qu";
    }

    @Override
    public Device[] getFirmwareList(String name) {
        for (String modelName : getModelNames()) {
            if (modelName.equals(name)) return new Device[] {new QuFirmware(model, name)};
        }
        return new Device[0];
    }
}
