/*
 * Fixes the multiband page at four bands, which adds the third crossover on slot 22, and names it
 * "MultiBD 4".
 */
package lorviDex.dynamics5;

public final class MultiBandDynamics4 extends lorviDex.dynamics5.MultiBandDynamics {

	public MultiBandDynamics4(lorviDex.fx2.FxBlock fxb, lorviDex.dynamics5.MultiBandDynamics.ParamPlacement placement) {
		super(fxb, 4, placement);
	}

	@Override
	public final String getName3() {
		return "MultiBD 4";
	}
}
