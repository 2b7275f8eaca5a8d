/*
 * Describes a mixer family to the application. It fixes the brand and model ids, storage key and
 * label, and hands discovery to DiscoveryService. It also turns a firmware string into at most one
 * DeviceModel, parses version strings, and offers six mix choices and a compressor capability
 * object.
 */
package lorviDex.yamaha;

import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.compress.Compressor;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.capabilities.YamahaCompressor;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.yamaha3.DiscoveryService;

import java.util.ArrayList;
import java.util.List;

public final class YamahaDmDriver extends AbstractMixerModel {

	public YamahaDmDriver() {
		super("DM");
	}

	@Override
	public final int getBrandId() {
		return 5;
	}

	@Override
	public final int getId() {
		return 14;
	}

	@Override
	public final String getSqKey() {
		return "yam_dl";
	}

	@Override
	public final DiscoveryBase createDiscovery(JsonObject param) {
		return new DiscoveryService(param);
	}

	@Override
	public final Device[] getFirmwareList(String firmware) {
		// Firmware not starting with the base model prefix yields an empty array. Otherwise the
		// longer variant name wins whenever it appears anywhere in the string, and any other
		// matching string gives the base model.
		if(!firmware.startsWith("DM3"))
			return new Device[] { };
		String model = "DM3";
		if(firmware.contains("DM3S"))
			model = "DM3S";
		// this.model is the inherited MixerModel, not the local model string; the string becomes
		// the device's name.
		return new Device[] { new DeviceModel(this.model, model) };
	}

	@Override
	public final Range parseVersion(String s) {
		// Every "V" in the string is removed before parsing, not only a leading one; 2 and 10 are
		// passed on to RangeFactory.create.
		return RangeFactory.create(s.replace("V", ""), 2, 10);
	}

	@Override
	public final String[] getModelNames() {
		return new String[] { "DM3", "DM3S" };
	}

	@Override
	public final ChoiceOption<String>[] getParams() {
		List<ChoiceOption<String>> options = new ArrayList<>();
		// Labels count from 1 while values count from 0, so "Mix 1" carries 0 and "Mix 6" carries
		// 5.
		for(int i = 1; i <= 6; i++) {
			options.add(ChoiceOption.of("Mix "+i, i - 1));
		}
		return options.toArray(new ChoiceOption[] { });
	}

	@Override
	public final Compressor getCapabilities() {
		return new YamahaCompressor();
	}

	@Override
	public final String getLabel() {
		return "yamaha-dm";
	}

}
