/*
 * Plate variant that inherits LargeHall's ranges but registers its parameters from slot 65
 * instead.
 */
package lorviDex.effect;

public final class LargePlate extends LargeHall {

	public LargePlate(lorviDex.program.EffectProgram owner) {
		super(owner);

	}

	@Override
	public final void reset() {
		addParamsAt(65);
	}

	@Override
	public final String getName3() {
		return "Large Plate";
	}
}
