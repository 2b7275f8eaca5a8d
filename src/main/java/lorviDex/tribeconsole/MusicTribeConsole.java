package lorviDex.tribeconsole;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.config.JsonObject;
import lorviDex.console.ConsoleDiscovery;
import lorviDex.defaults.DefaultCompressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

/**
 * Catalogue entry of the OSC consoles on UDP port 10023 (X32 in their public OSC documentation):
 * found by console.ConsoleDiscovery, whose "/info" and "/xinfo" replies name the model ("X32") and
 * its firmware; the console's data is built by {@link ConsoleData}.
 */
public final class MusicTribeConsole extends AbstractMixerModel {

    public MusicTribeConsole() {
        super("X32");
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getSqKey() {
        return "x32";
    }

    @Override
    public int getBrandId() {
        return 0;
    }

    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new ConsoleDiscovery(settings);
    }

    @Override
    public Device[] getFirmwareList(String name) {
        if ("X32".equals(name)) return new Device[] {new ConsoleFirmware(model, name)};
        return new Device[0];
    }

    @Override
    public Range parseVersion(String version) {
        return RangeFactory.parse(version.replace("V", ""), 3, 10);
    }

    @Override
    public String[] getModelNames() {
        return new String[] {"X32"};
    }

    /** Access can be limited to one of the 16 mix buses. */
    @Override
    @SuppressWarnings("unchecked")
    public ChoiceOption<String>[] getParams() {
        final ChoiceOption<String>[] mixes = new ChoiceOption[16];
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
        return "x32";
    }
}
