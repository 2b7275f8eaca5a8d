/*
 * Builds the filter chain for a channel track. It holds a low-cut and a high-cut section, then
 * enable, octave and four options that are hidden and not highlighted, each created from a track
 * address path and registered with the track's timer. The two sections are nested classes that
 * create their own on and frequency parameters in their constructors, directly through the data
 * source model. Each call to buildChain returns a new device and registers a new set of
 * parameters.
 */
package lorviDex.mixer8;

import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.channel.ChannelAddresses;
import lorviDex.deskformats.DeskFormatSet;
import lorviDex.display.PlainFormat;
import lorviDex.dynamics2.ControlBase;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.dynamics2.ParamIds;
import lorviDex.formats.FormatSet;
import lorviDex.level.FilterIds;
import lorviDex.param.Parameter;
import lorviDex.track2.ChannelTrack;
import lorviDex.trackbase.BaseTrack;

public final class ChannelFilterChain extends ControlBase<DynamicsDevice, BaseTrack<?, ChannelAddresses>> {
	public ChannelFilterChain(ChannelTrack track) {
		super(track);
	}

	public final DynamicsDevice buildChain() {
		DynamicsDevice chain = new DynamicsDevice();

		LowCutSection lowCut = new LowCutSection(track);
		HighCutSection highCut = new HighCutSection(track);

		// The bone order is low cut, then high cut.
		chain.setBones(new Bone[]{lowCut, highCut});

		Parameter<Boolean> enableP = factory.create(track.model.filterOnPath(), false);
		chain.setEnabled(enableP);
		timer.register(enableP);

		Parameter<Float> octaveF = factory.create(track.model.octavePath(), 0.0F, settings.octaveFormat);
		chain.setOctave(octaveF);
		timer.register(octaveF);

		Parameter<Integer> typeF = factory.create(track.model.typePath(), 4);
		// Type, auto-Q, noise and kill-dry are added as options set invisible and unhighlighted.
		chain.addOption(FilterIds.type, typeF).setVisible(false).setHighlighted(false);
		timer.register(typeF);

		Parameter<Boolean> autoQ = factory.create(track.model.autoQPath(), false);
		chain.addOption(ParamIds.autoQ, autoQ).setVisible(false).setHighlighted(false);
		timer.register(autoQ);

		// Noise uses a new PlainFormat and not a format from settings.
		PlainFormat drive = new PlainFormat();

		Parameter<Float> noiseF = factory.create(track.model.noisePath(), 0.0F, drive);
		chain.addOption(ParamIds.noise, noiseF).setVisible(false).setHighlighted(false);
		timer.register(noiseF);

		Parameter<Boolean> kdF = factory.create(track.model.killDryPath(), false);
		chain.addOption(ParamIds.killDry, kdF).setVisible(false).setHighlighted(false);
		timer.register(kdF);

		return chain;
	}

	final static class LowCutSection extends FilterNode.LowCut {
		public LowCutSection(BaseTrack<?, ChannelAddresses> track) {
			Parameter<Boolean> enableP = track.dataSource.model.create(track.model.lowCutOnPath(), false);
			setOn(enableP);
			track.timer.register(enableP);

			// The low-cut frequency defaults to 40.0 and uses the settings frequency format.
			Parameter<Float> freqF = track.dataSource.model.create(track.model.lowCutFreqPath(), 40.0F, track.settings.freqFormat);
			setFrequency(freqF);
			track.timer.register(freqF);
		}
	}

	final static class HighCutSection extends FilterNode.HighCut {
		public HighCutSection(BaseTrack<?, ChannelAddresses> track) {
			Parameter<Boolean> enableP = track.dataSource.model.create(track.model.highCutOnPath(), false);
			setOn(enableP);
			track.timer.register(enableP);

			// The cast requires track.settings to be a DeskFormatSet; any other type throws
			// ClassCastException here.
			FormatSet s = (DeskFormatSet) track.settings;
			// The high cut defaults to 40000.0 and looks up its format by the name hicut, not
			// freqFormat.
			Parameter<Float> freqF = track.dataSource.model.create(track.model.highCutFreqPath(), 40000.0F, s.byName("hicut"));
			setFrequency(freqF);
			track.timer.register(freqF);
		}
	}
}
