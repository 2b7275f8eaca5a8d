/*
 * Describes the SQ mixer family to the mixer framework. It gives fixed identifiers, the discovery
 * and capability objects, a list of twelve mix choices and the console sections. Firmware lookups
 * return new device objects, one per SqVariant class, all carrying the name the caller passed.
 */
package lorviDex.sqmixer;

import lorviDex.assembler.SqDiscovery;
import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.context.Context;
import lorviDex.device2.Device;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.config.JsonObject;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.sections.Section;
import lorviDex.sections.SqExtraSection;
import lorviDex.sections.SqSection;
import lorviDex.sqcompress.SqCompressor;

import java.util.ArrayList;
import java.util.List;

public final class SqPlugin extends AbstractMixerModel {
	public SqPlugin() {
		super("SQ");
	}

	@Override
	public final int getId() {
		return 5;
	}

	@Override
	public final String getSqKey() {
		return "ah_sq";
	}

	@Override
	public final int getBrandId() {
		return 1;
	}

	@Override
	public final DiscoveryBase createDiscovery(JsonObject settings) {
		return new SqDiscovery(settings);
	}

	@Override
	public final Range parseVersion(String str) {
		return RangeFactory.of(str, 3, 10);
	}

	@Override
	public final Device findLatestFirmware(String str) {
		// Relies on the order of getFirmwareList: entry 0, a SqVariant7, counts as the latest.
		// Each call builds three new devices.
		return getFirmwareList(str)[0];
	}

	@Override
	public final String[] getModelNames() {
		return new String[]{"SQ-5", "SQ-6", "SQ-7"};
	}

	@Override
	public final ChoiceOption<String>[] getParams() {
		List options = new ArrayList();
		// Labels are numbered from 1 and values from 0, so "Mix 1" maps to 0 and "Mix 12" to 11.
		for (int i = 1; i <= 12; i++) {
			options.add(ChoiceOption.of("Mix " + i, i - 1));
		}
		return (ChoiceOption[]) options.toArray(new ChoiceOption[0]);
	}

	@Override
	public final Compressor getCapabilities() {
		return new SqCompressor();
	}

	@Override
	public final String getLabel() {
		return "sq";
	}

	@Override
	public final List<Section> createSections(Context controlContext) {
		// Adds SqSection and then SqExtraSection after the sections the base model creates.
		List createSections = super.createSections(controlContext);
		createSections.add(new SqSection(controlContext));
		createSections.add(new SqExtraSection(controlContext));
		return createSections;
	}

	@Override
	public final Device[] getFirmwareList(String str) {
		// All three devices get the same name, and SqVariant.createInput picks its audio context
		// from that name, not from the class.
		return new Device[]{new SqVariant7(this.model, str), new SqVariant6(this.model, str), new SqVariant(this.model, str)};
	}
}
