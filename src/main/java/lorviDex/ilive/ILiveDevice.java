/*
 * Mixer model entry for the iLive family that gives its ids and keys, a discovery object built
 * from settings, version parsing, model and display names, and the list of mix targets.
 * getCapabilities returns a GldFormatter, and getFirmwareList wraps the requested name in one
 * ILiveRoute tied to this model.
 */
package lorviDex.ilive;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.gldformat.GldFormatter;
import lorviDex.config.JsonObject;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.remote.ILiveController;

import java.util.ArrayList;

public final class ILiveDevice extends AbstractMixerModel {
    public ILiveDevice() {
        super("iLive");
    }

    @Override
    public final int getId() {
        return 17;
    }

    @Override
    public final String getSqKey() {
        return "ah_ilive";
    }

    @Override
    public final int getBrandId() {
        return 1;
    }

    @Override
    public final DiscoveryBase createDiscovery(JsonObject settings) {
        return new ILiveController(settings);
    }

    @Override
    public final Range parseVersion(String str) {
        return RangeFactory.parse(str, 2, 10);
    }

    @Override
    public final String[] getModelNames() {
        return new String[]{"iDR64"};
    }

    @Override
    public final String[] getDisplayNames() {
        return new String[]{"iDR64", "iDR48", "iDR32", "iDR16", "iDR0", "iDR10"};
    }

    @Override
    public final ChoiceOption<String>[] getParams() {
        // Builds 45 options: "Mix 1" to "Mix 30" take values 0–29, and "Stereo Mix 1" to "Stereo
        // Mix 15" take 31–45, so Stereo Mix 1 is 31 and value 30 is skipped.
        ArrayList options = new ArrayList();
        for (int i = 1; i <= 30; i++) {
            options.add(ChoiceOption.of("Mix " + i, i - 1));
        }
        for (int i = 1; i <= 15; i++) {
            options.add(ChoiceOption.of("Stereo Mix " + i, i + 30));
        }
        return (ChoiceOption[]) options.toArray(new ChoiceOption[0]);
    }

    @Override
    public final Compressor getCapabilities() {
        return new GldFormatter();
    }

    @Override
    public final String getLabel() {
        return "ilive";
    }

    @Override
    public final Device[] getFirmwareList(String str) {
        // One device per call, named by the given string and tied to this model.
        return new Device[]{new ILiveRoute(this.model, str)};
    }
}
