/*
 * Fixes the multiband page at three bands, so the third band has no crossover, and names it
 * "MultiBD 3".
 */
package lorviDex.dynamics5;

public final class MultiBandDynamics3 extends lorviDex.dynamics5.MultiBandDynamics {

	public MultiBandDynamics3(lorviDex.fx2.FxBlock fxb, lorviDex.dynamics5.MultiBandDynamics.ParamPlacement placement) {
		super(fxb, 3, placement);
	}

	@Override
	public final String getName3() {
		return "MultiBD 3";
	}
}
