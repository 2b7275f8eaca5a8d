package lorviDex.model2;

import lorviDex.band.StepBase;

/**
 * Fallback EQ used for every model except 12-PEQ: the enable switch first, then the levels in list
 * order.
 */
public final class ModelParams extends StepBase {
	public ModelParams(ModelSelector controls) {
		super(StepBase.DEFAULT);

		// Register the enable switch and the level parameters
		setEnabled(controls.enabled);
		setBands(controls.paramList);
	}
}
