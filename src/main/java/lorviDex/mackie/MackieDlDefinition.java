/*
 * Defines the DL mixer family: fixed identifiers, a discovery object built from JSON, and a
 * mapping from model type strings to device objects. It also parses versions and offers fourteen
 * mix choices. getFirmwareList and getModelNames must agree, and each of the six listed names is
 * one the lookup recognises.
 */
package lorviDex.mackie;

import lorviDex.compress.Compressor;
import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.dlcapabilities.DlCompressor;
import lorviDex.layout3.MackieDiscovery;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

import java.util.ArrayList;
import java.util.List;

public final class MackieDlDefinition extends AbstractMixerModel {

    public MackieDlDefinition() {
        super("DL");
    }

    @Override
    public final int getId() {
        return 9;
    }

    @Override
    public final String getSqKey() {
        return "mackie_dl";
    }

    @Override
    public final int getBrandId() {
        return 3;
    }

    @Override
    public final DiscoveryBase createDiscovery(JsonObject json) {
        return new MackieDiscovery(json);
    }

    /**
     * Each recognised type yields a one-element array. Paired types share a class and keep the
     * exact string, so "Dl32SE" gives a Dl32Device named Dl32SE. Null or unknown types give an
     * empty array, because equals is called on the literals.
     */
    @Override
    public final Device[] getFirmwareList(String type) {
        if ("Dl1608".equals(type)) return new Device[]{new Dl1608Device(model)};
        if ("Dl32S".equals(type) || "Dl32SE".equals(type)) return new Device[]{new Dl32Device(model, type)};
        if ("Dl32R".equals(type)) return new Device[]{new Dl32RDevice(model)};
        if ("Dl16S".equals(type) || "Dl16SE".equals(type)) return new Device[]{new Dl16Device(model, type)};
        return new Device[0];
    }

    @Override
    public final Range parseVersion(String v) {
        return RangeFactory.of(v, 3, 10);
    }

    @Override
    public final String[] getModelNames() {
        return new String[]{"Dl32SE", "Dl32S", "Dl16SE", "Dl16S", "Dl32R", "Dl1608"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ChoiceOption<String>[] getParams() {
        List<ChoiceOption<String>> l = new ArrayList<>();
        // Labels count from 1 while values count from 0: i = 3 adds "Mix 3" with value 2.
        for (int i = 1; i <= 14; i++) {
            l.add(ChoiceOption.of("Mix " + i, i - 1));
        }
        // The raw ChoiceOption[0] target array is why the unchecked warning is suppressed.
        return l.toArray(new ChoiceOption[0]);
    }

    @Override
    public final Compressor getCapabilities() {
        return new DlCompressor();
    }

    @Override
    public final String getLabel() {
        return "dl";
    }
}
