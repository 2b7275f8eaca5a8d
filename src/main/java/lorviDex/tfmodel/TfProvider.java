/*
 * Registers the TF mixer family: its ids, discovery setup, the model list, and a TfModel for each
 * variant. It also provides the version parser, a fourteen-entry mix choice list and a compressor
 * capability object.
 */
package lorviDex.tfmodel;

import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.compress.Compressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.compression.TfCompressor;
import lorviDex.tfremote.TfDiscovery;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

import java.util.ArrayList;
import java.util.List;

public final class TfProvider extends AbstractMixerModel {

	public TfProvider() {
		super("TF");
	}

	@Override
	public final int getBrandId() {
		return 5;
	}

	@Override
	public final int getId() {
		return 15;
	}

	@Override
	public final String getSqKey() {
		return "yam_tf";
	}

	@Override
	public final DiscoveryBase createDiscovery(JsonObject settings) {
		// A null settings object is replaced; a given one is changed in place by putting multicast
		// true.
		if (settings == null) settings = new JsonObject();
		settings.put("multicast", true);
		return new TfDiscovery(settings);
	}

	@Override
	public final Device[] getFirmwareList(String var) {
		// Only names starting with "TF" give a model, and then exactly one; any other name gives
		// an empty array. A null var throws.
		if (!var.startsWith("TF")) return new Device[0];
		return new Device[] { new TfModel(model, var) };
	}

	@Override
	public final Range parseVersion(String modelID) {
		// Every "V" is removed before the string goes to RangeFactory, so "V2" becomes "2".
		return RangeFactory.create(modelID.replace("V", ""), 2, 10);
	}

	@Override
	public final String[] getModelNames() {
		return new String[] { "TF1", "TF3", "TF5", "TF-RACK" };
	}

	@Override
	public final ChoiceOption<String>[] getParams() {
		List<ChoiceOption<String>> result = new ArrayList<>();
		int v = 0;
		// Eight single mixes, "Mix 1" to "Mix 8", get values 0 to 7.
		for (int i = 1; i <= 8; i++) {
			result.add(ChoiceOption.of("Mix " + i, v++));
		}
		// i takes the values 9, 11, 13, 15, 17 and 19, giving six paired entries from "Mix 9/10"
		// to "Mix 19/20" with values 8 to 13, for 14 entries in all.
		for (int i = 9; i <= 20; i += 2) {
			result.add(ChoiceOption.of("Mix " + i + "/" + (i + 1), v++));
		}
		return result.toArray(new ChoiceOption[0]);
	}

	@Override
	public final Compressor getCapabilities() {
		return new TfCompressor();
	}

	@Override
	public final String getLabel() {
		return "yamaha-tf";
	}

}
