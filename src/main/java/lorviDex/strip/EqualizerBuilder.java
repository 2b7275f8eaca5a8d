/*
 * Builds an EqualizerParams for one channel, creating each EQ parameter through the inherited
 * factory and registering each one with the inherited timer. The first block builds a BandGroup
 * with a master enable and bandCount FilterNodes, each with enable, gain, frequency and Q. Only
 * the first and last bands also get a filter-type choice, whose ModeListener writes a boolean
 * band-operation parameter. The second block fills the fixed set of named parameters on prms, then
 * creates the model choice, makes prms listen to it and applies its current value. bandCount is
 * read once per build, so it must be set before build is called.
 */
package lorviDex.strip;

import lorviDex.param.Parameter;
import lorviDex.convert.Context;
import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.control.ChoiceControl;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.ParameterListener;
import lorviDex.routing14.ChannelRouting;

public final class EqualizerBuilder extends ControlBase<EqualizerParams, ChannelRouting> {
	/**
	 * The number of parametric EQ bands (filter nodes).
	 */
	public int bandCount = 4;

	public EqualizerBuilder(ChannelRouting iSettings) {
		super(iSettings);
	}

	public EqualizerParams build() {
		var prms = new EqualizerParams(routing, definitions);
		{
			var group = new BandGroup(context);
			// Master enable for the whole group, at basePath + "/eq/eqallon".
			var a = factory.create(context.pathPrefix.getBasePath() + "/eq/eqallon",true);
			// The group takes the master toggle here, before `a` is reused for each band's toggle
			// in the loop; moving this line later would hand the group the last band's toggle
			// instead.
			group.setEnabled(a);
			timer.register(a);
			// A bandCount of 0 gives an empty band array and no per-band parameters; a negative
			// value throws NegativeArraySizeException.
			var bands = new FilterNode[bandCount];
			for (int i = 0; i < bands.length; i++) {
				var b = new FilterNode(i, group);

				// Path suffixes are 1-based: with bandCount 4, i runs 0..3 and yields
				// eqbandon1..eqbandon4, and the same suffixes for eqgain, eqfreq and eqq.
				a = factory.create(context.pathPrefix.getBasePath() + "/eq/eqbandon" + (i + 1),true);
				b.setEnabled(a);
				timer.register(a);

				var gain =
					factory.create(context.pathPrefix.getBasePath() + "/eq/eqgain" + (i + 1), 0.5f, this.definitions.defaultGain);
				b.setGain(gain);
				timer.register(gain);

				var freq = factory.create(context.pathPrefix.getBasePath() + "/eq/eqfreq" + (i + 1), 0, this.definitions.defaultFreq);
				b.setFrequency(freq);
				timer.register(freq);

				var q = factory.create(context.pathPrefix.getBasePath() + "/eq/eqq" + (i + 1), 0, this.definitions.defaultQ);
				b.setQ(q);
				timer.register(q);

				// Only the outer bands get a type choice: with 4 bands that is i = 0 and i = 3.
				// With bandCount 1, band 0 is both first and last and takes the "peqBandF"
				// default, because i == 0 is tested first.
				if (i == 0 || i == bandCount - 1) {
					var mode = factory.create(context.pathPrefix.getBasePath() + "/eq/eqbandop" + (i + 1),false);
					timer.register(mode);
					Context defaultType;
					if (i == 0) {
						defaultType = definitions.find("peqBandF");
					} else {
						defaultType = definitions.find("peqBandL");
					}

					// The type parameter gets no context of its own; its default comes from
					// defaultType, which is handed to the ChoiceControl below.
					var type = factory.create(context.pathPrefix.getBasePath() + "/eq/eqtype" + (i + 1), 1, (Context) null);
					timer.register(type);
					var c = new ChoiceControl(type,defaultType);
					b.setType(c);
					// Keeps the band-operation parameter in step with this band's type choice; see
					// ModeListener.
					c.addListener(new ModeListener(mode));
				}
				bands[i] = b;
			}
			group.setBands(bands);
			group.setUserObject(null);
			prms.bandGroup = group;
		}
		{
			Parameter<Float> a;
			// Unlike the band parameters, these use pathPrefix.resolve(name) rather than basePath
			// + "/eq/". Each has 0.0f and a null context. x, a and m are reused temporaries, so
			// each prms assignment must directly follow its own create and register.
			var x = factory.create(context.pathPrefix.resolve("bboost"), 0.0f, (Context) null);
			timer.register(x);
			prms.bassBoost = x;
			x = factory.create(context.pathPrefix.resolve("batten"), 0.0f, (Context) null);
			timer.register(x);
			prms.bassAtten = x;
			x = factory.create(context.pathPrefix.resolve("bfreq"), 0.0f, (Context) null);
			timer.register(x);
			prms.bassFreq = x;
			x = factory.create(context.pathPrefix.resolve("bbwidth"), 0.0f, (Context) null);
			timer.register(x);
			prms.bassBandwidth = x;
			x = factory.create(context.pathPrefix.resolve("mboost"), 0.0f, (Context) null);
			timer.register(x);
			prms.midBoost = x;
			x = factory.create(context.pathPrefix.resolve("hatten"), 0.0f, (Context) null);
			timer.register(x);
			prms.highAtten = x;
			a = factory.create(context.pathPrefix.resolve("mfreq"), 0.0f, (Context) null);
			timer.register(a);
			prms.mFreq = a;
			a = factory.create(context.pathPrefix.resolve("hsfreq"), 0.0f, (Context) null);
			timer.register(a);
			prms.highShelfFreq = a;
			a = factory.create(context.pathPrefix.resolve("lowfreq"), 0.0f, (Context) null);
			timer.register(a);
			prms.lowFreq = a;
			a = factory.create(context.pathPrefix.resolve("lowgain"), 0.0f, (Context) null);
			timer.register(a);
			prms.lowGain = a;
			a = factory.create(context.pathPrefix.resolve("lowmidfreq"), 0.0f, (Context) null);
			timer.register(a);
			prms.lowMidFreq = a;
			a = factory.create(context.pathPrefix.resolve("lowmidgain"), 0.0f, (Context) null);
			timer.register(a);
			prms.lowMidGain = a;
			a = factory.create(context.pathPrefix.resolve("himidfreq"), 0.0f, (Context) null);
			timer.register(a);
			prms.hiMidFreq = a;
			a = factory.create(context.pathPrefix.resolve("himidgain"), 0.0f, (Context) null);
			timer.register(a);
			prms.hiMidGain = a;
			a = factory.create(context.pathPrefix.resolve("higain"), 0.0f, (Context) null);
			timer.register(a);
			prms.hiGain = a;
			a = factory.create(context.pathPrefix.resolve("highmidfreq"), 0.0f, (Context) null);
			timer.register(a);
			prms.highMidFreq = a;
			a = factory.create(context.pathPrefix.resolve("highmidgain"), 0.0f, (Context) null);
			timer.register(a);
			prms.highMidGain = a;

			var m = factory.create(context.pathPrefix.resolve("lowshelf"),false);
			timer.register(m);
			prms.lowShelf = m;
			m = factory.create(context.pathPrefix.resolve("highshelf"),false);
			timer.register(m);
			prms.highShelf = m;
			m = factory.create(context.pathPrefix.resolve("filter"),false);
			timer.register(m);
			prms.filter = m;

			x = factory.create(context.pathPrefix.resolve("midfreq"), 0.0f, (Context) null);
			timer.register(x);
			prms.midFreq = x;
			x = factory.create(context.pathPrefix.resolve("midgain"), 0.0f, (Context) null);
			timer.register(x);
			prms.midGain = x;
			x = factory.create(context.pathPrefix.resolve("highfreq"), 0.0f, (Context) null);
			timer.register(x);
			prms.highFreq = x;
			x = factory.create(context.pathPrefix.resolve("highgain"), 0.0f, (Context) null);
			timer.register(x);
			prms.highGain = x;
			x = factory.create(context.pathPrefix.resolve("lowcut"), 0.0f, (Context) null);
			timer.register(x);
			prms.lowCut = x;
			x = factory.create(context.pathPrefix.resolve("highcut"), 0.0f, (Context) null);
			timer.register(x);
			prms.highCut = x;

			x = factory.create(context.pathPrefix.resolve("bassfreq"), 0.0f, (Context) null);
			timer.register(x);
			prms.bassFreq2 = x;
			a = factory.create(context.pathPrefix.resolve("bassgain"), 0.0f, (Context) null);
			timer.register(a);
			prms.bassGain = a;

			m = factory.create(context.pathPrefix.resolve("peaknotch"),false);
			timer.register(m);
			prms.peakNotch = m;
			m = factory.create(context.pathPrefix.resolve("phase"),false);
			timer.register(m);
			prms.phase = m;

			a = factory.create(context.pathPrefix.resolve("10kGain"), 0.0f, (Context) null);
			timer.register(a);
			prms.gain10k = a;

			a = factory.create(context.pathPrefix.resolve("level"), 0.0f, (Context) null);
			timer.register(a);
			prms.level = a;
			a = factory.create(context.pathPrefix.resolve("lowpass"), 0.0f, (Context) null);
			timer.register(a);
			prms.lowpass = a;
			m = factory.create(context.pathPrefix.resolve("midBandHighQ"),false);
			timer.register(m);
			prms.midBandHighQ = m;
			m = factory.create(context.pathPrefix.resolve("lowtype"),false);
			timer.register(m);
			prms.lowType = m;
			m = factory.create(context.pathPrefix.resolve("hightype"),false);
			timer.register(m);
			prms.highType = m;

			// The model parameter lives under "/opt/" on the base path, not under "/eq/".
			a = factory.create(context.pathPrefix.getBasePath() + "/opt/eqmodel", 0.0f, (Context) null);
			timer.register(a);
			// The default choice is passed as a lambda, so the "peqModel" lookup runs whenever
			// ChoiceControl calls it rather than here.
			var c = new ChoiceControl(a,() -> definitions.find("peqModel"));
			prms.setModeSource(c);
			// prms receives later changes of the model choice through its ParameterListener side.
			c.addListener((ParameterListener) prms);
			// Applies the current model once at build time, besides the listener registered above.
			prms.applyModel(c.getValue());
		}

		return prms;
	}

	/**
	 * Turns a band-type change into a boolean on the band-operation parameter.
	 */
	static final class ModeListener implements ParameterListener {
		private final Parameter<Boolean> target;

		private ModeListener(Parameter<Boolean> target) {
			this.target = target;
		}

		@Override
		public final void dataChanged(Object p, Object source) {
			// p must be an Integer; any other type throws ClassCastException.
			var n = (Integer) p;
			// Changes with a null source are ignored. Otherwise a type value of 3 sets the target
			// to false, and any other value, such as 2, sets it to true.
			if(source != null) target.set(n != 3, source);
		}
	}
}
