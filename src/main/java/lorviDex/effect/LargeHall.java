/*
 * Large Hall reverb preset: reset registers its parameters through addParamsAt from slot 13, and
 * the range methods return fixed bounds for time, rate and decay. timeRange is final, so every
 * subclass keeps the 0 to 200 time bounds.
 */
package lorviDex.effect;

public class LargeHall extends ReverbPreset {

	public LargeHall(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public void reset() {
		addParamsAt(13);
	}

	@Override
	public String getName3() {
		return "Large Hall";
	}

	@Override
	public final lorviDex.bounds.Bounds.Range timeRange() {
		return new lorviDex.bounds.Bounds.Range(0f, 200f, 1f);
	}

	@Override
	public lorviDex.bounds.Bounds.Range rateRange() {
		// Rate bounds run from 16 to 36, the third Range argument being 2 here.
		return new lorviDex.bounds.Bounds.Range(16f, 36f, 2f);
	}

	@Override
	public lorviDex.bounds.Bounds.Range decayRange() {
		return new lorviDex.bounds.Bounds.Range(33.5247f, 536.5826f, 5f);
	}

}
