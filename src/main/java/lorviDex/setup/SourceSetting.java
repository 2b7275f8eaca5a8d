/*
 * Sets up level defaults, created with 31, holding one Source choice parameter that offers Left or
 * Right and starts at 0.
 */
package lorviDex.setup;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.levels.LevelDefaults;
import lorviDex.observable.Observables;

public final class SourceSetting extends LevelDefaults
{
	public SourceSetting()
	{
		super(31);
		final Choice left = new Choice("Left", 0, 0);
		final Choice right = new Choice("Right", 1, 1);
		addParam(Observables.of(Integer.valueOf(0),
				new ChoiceParam("Source", new Choice[] {left, right})));
	}
}
