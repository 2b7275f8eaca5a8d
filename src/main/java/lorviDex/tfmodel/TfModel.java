/*
 * Describes one TF variant as a Device, storing two numeric controls, "hac" and "inC", that
 * TfDevice.createMixer reads back. createInput builds the TfDevice for this model, and getOutputs
 * returns two fixed ranges.
 */
package lorviDex.tfmodel;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;
import lorviDex.tfdevice.TfDevice;

public final class TfModel extends Device {

	private final String variant;

	public TfModel(MixerModel provider, String variant) {
		super(provider);
		this.variant = variant;
		// Defaults for any other variant, such as TF1 or TF-RACK: 16 and 32. TF3 gives 24 and 40,
		// and TF5 gives 32 and 40.
		int hac = 16;
		int inC = 32;
		// The variant must be non-null, or equals is called on null and throws.
		if (variant.equals("TF3")) {
			hac = 24;
			inC = 40;
		}
		if (variant.equals("TF5")) {
			hac = 32;
			inC = 40;
		}
		// Stored under the same keys that TfDevice.createMixer reads with a default of 0.
		controls.put("hac", hac);
		controls.put("inC", inC);
	}

	@Override
	public final String getName() {
		return variant;
	}

	@Override
	public final DataSource<?> createInput() {
		return new TfDevice(this);
	}

	@Override
	public final Range[] getOutputs() {
		return new Range[] { RangeFactory.create(4, 50), RangeFactory.create(4, 55) };
	}

}
