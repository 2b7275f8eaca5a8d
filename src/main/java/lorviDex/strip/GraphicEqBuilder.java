/*
 * Builds a graphic EQ for one bus index: an on switch, one gain per band frequency and a source
 * choice. All of them sit under that bus's GEQ path and all are registered. The band table fixes
 * both the number of gain parameters and their order in setBands.
 */
package lorviDex.strip;

import lorviDex.control.ChoiceControl;
import lorviDex.dynamics2.ParamIds;
import lorviDex.dynamics2.SessionControlBase;
import lorviDex.band.StepBase;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.protocol.EffectPaths;
import lorviDex.session.MixerSession;

import java.util.ArrayList;
import java.util.List;

public final class GraphicEqBuilder extends SessionControlBase<StepBase, MixerSession> {
	/**
	 * 31 bands, from 20 to 20000. Band index 0 maps to /gain1 and index 30 to /gain31.
	 */
	static final float[] bandFrequencies = {20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 320, 400, 500, 640, 800, 1000, 1300, 1600, 2000, 2500, 3200, 4000, 5000, 6400, 8000, 10000, 13000, 16000, 20000};
	
	public GraphicEqBuilder(MixerSession session, final int busIndex) { super(session); this.busIndex = busIndex; }
	
	public final StepBase build() {
		StepBase eq = new StepBase(bandFrequencies);
		
		final Parameter<Boolean> on =
				factory.create(EffectPaths.getGeqPath(busIndex) + "/on", false);
		eq.setOn(on);
		registrar.register(on);
		
		List<Parameter<Float>> gains = new ArrayList<>();
		
		for (int band = 0; band < bandFrequencies.length; band++) {
			Parameter<Float> gain = factory.create(EffectPaths.getGeqPath(busIndex) + "/gain" + (band + 1),params.eqGain);
			registrar.register(gain);
			gains.add(gain);
		}
		
		eq.setBands(gains);
		
		final Parameter<Float> src =
				factory.create(EffectPaths.getGeqPath(busIndex) + "/source",0f,(Context) null);
		registrar.register(src);
		ChoiceControl control = new ChoiceControl(src, params.key("geqSrc"));
		eq.bind(ParamIds.Choice.key, control).setVisible(true).setReadOnly(false);
		
		
		return eq;
	}
	
	private final int busIndex;

}
