/*
 * Extends the base header with an xy toggle: a parameter created from the track's xy path,
 * registered with the timer and appended to the header's controls.
 */
package lorviDex.mixer8;

import lorviDex.level.HeaderBuilder;
import lorviDex.panel.Clip;
import lorviDex.param.Parameter;
import lorviDex.trackbase.BaseTrack;

public final class ChannelHeader extends HeaderBuilder {
	public ChannelHeader(BaseTrack<?, ?> track) {
		super(track);
	}

	@Override
	public final Clip buildHeader() {
		Clip header = super.buildHeader();

		Parameter<Boolean> xyP = factory.create(((BaseTrack) track).model.xyPath(), false);
		timer.register(xyP);
		header.controls().add(xyP);

		return header;
	}
}
