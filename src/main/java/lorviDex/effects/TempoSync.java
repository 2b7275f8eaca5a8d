/*
 * Keeps a delay-time parameter locked to a tempo parameter while syncEnabled is on, setting it to
 * the tempo's base value times the chosen division divided by 1000. Turning sync on starts
 * listening to tempo and recomputes at once. Turning it off stops listening, and changes to
 * division recompute only while syncing.
 */
package lorviDex.effects;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.convert.Context;

public final class TempoSync implements ParameterListener {
	
	private final Parameter<Float> tempo;
	private final Parameter<Float> tempoScale;
	public final Parameter<Boolean> syncEnabled = Observables.of(false);
	public final Parameter<Integer> division;
	
	private boolean syncing = false;
	
	
	public TempoSync (Parameter<Float> tempo, Parameter<Float> tempoScale) {
		this.tempo = tempo;
		this.tempoScale = tempoScale;
		
		this.division = Observables.of(1000, new ChoiceParam(
			"Factor",
			new Choice[] {
				new Choice("1", 0, 250),
				new Choice("1/2", 1, 500),
				new Choice("1/4.", 2, 666),
				new Choice("1/4", 3, 1000),
				new Choice("1/8.", 4, 1333),
				new Choice("1/8", 5, 2000)
			}
		));
		division.addListener((v, o) -> {
			if (syncing)
				updateDelayTime();
		});
		
		syncEnabled.addListener((enabled, o) -> {
			if (enabled) {
				// The flag keeps the tempo listener from being added twice when sync is switched
				// on again.
				if (!syncing) {
					syncing = true;
					tempo.addListener(this);
				}
				updateDelayTime();
			}
			else {
				tempo.removeListener(this);
				syncing = false;
			}
		});
	}
	
	
	private void updateDelayTime () {
		// For "1/8", stored as 2000, the factor is 2, so a tempo base value of 0.5 gives 1.0
		// before tempoScale's context converts it.
		float delayTime = tempo.getContext().toBase(tempo.get()) * (division.get() / 1000f);
		Context phaseTime = tempoScale.getContext();
		tempoScale.set(phaseTime.fromBase(delayTime), this);
	}
	
	
	@Override
	public final void dataChanged (Object newValue, Object source) {
		if (source != this) {
			float bpm = (Float) newValue;
			if (bpm == tempo.get())
				updateDelayTime();
		}
	}
	
	
}
