/*
 * Describes one console model by name. Only the exact model name tested in the constructor turns
 * on the "dante" control. Every instance creates a DanteMixerApp as its input and reports the same
 * fixed list of five output ranges.
 */
package lorviDex.yamaha;

import lorviDex.channel6.DataSource;
import lorviDex.device2.Device;
import lorviDex.mixer9.DanteMixerApp;
import lorviDex.mixers.MixerModel;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class DeviceModel extends Device {
	private final String model;

	public DeviceModel(MixerModel car, String model) {
		super(car);
		this.model = model;
		if(model.equals("DM3"))
			controls.put("dante", true);
	}

	@Override
	public final String getName() {
		return model;
	}

	@Override
	public final DataSource<?> createInput() {
		return new DanteMixerApp(this);
	}

	@Override
	public final Range[] getOutputs() {
		return new Range[] { RangeFactory.create(1, 10), RangeFactory.create(1, 11), RangeFactory.create(1, 12), RangeFactory.create(1, 13), RangeFactory.create(2, 0) };
	}

}
