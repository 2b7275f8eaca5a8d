package lorviDex.effect;

/**
 * Ranges defined here are inherited by LargePlate; timeRange is final, so no subclass can change
 * it.
 */
public class LargeHall extends ReverbPreset {

	public LargeHall(lorviDex.program.EffectProgram owner) {
		super(owner);
	}

	@Override
	public void reset() {
		// LargePlate overrides this with 65 and keeps everything else.
		addParamsAt(13);
	}

	@Override
	public String getName3() {
		return "Large Hall";
	}

	@Override
	public final lorviDex.model.range.Range timeRange() {
		return new lorviDex.model.range.Range(0f, 200f, 1f);
	}

	@Override
	public lorviDex.model.range.Range rateRange() {
		return new lorviDex.model.range.Range(16f, 36f, 2f);
	}

	@Override
	public lorviDex.model.range.Range decayRange() {
		return new lorviDex.model.range.Range(33.5247f, 536.5826f, 5f);
	}

}
