/*
 * Declares the Delay + Flanger parameters. reset registers twelve parameters from slots 0 to 11,
 * and the first six delay controls match those of the other delay combinations.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;
import lorviDex.tables.FactorTable;

public final class DelayFlanger extends BaseEffect {
	public DelayFlanger(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		register("t", host.slots[0].syncableRange("Time", 1, 3_000, 1, false, " ms", 0, 0, true));
		register("pattern", host.slots[1].fromTable("Pattern", FactorTable.PATTERNS));
		register("feedHicut", host.slots[2].range("Feed HiCut", 1, 20, 50, true, " Hz", 2, 0));
		register("fbk", host.slots[3].percent("Feedback", 2));
		register("xfeed", host.slots[4].percent("XFeed", 2));
		register("bal", host.slots[5].range("Balance", -100, 100, 5, false, " %", 0, 0));
		// Speed is a plain range, not syncable, and the flanger delay tops out at 20 ms rather
		// than the chorus's 50.
		register("speed", host.slots[6].range("Speed", .05f, 4, 50, true, " Hz", 2, 0));
		register("depth", host.slots[7].percent("Depth", 5));
		register("delay", host.slots[8].range("Delay", .5f, 20, 50, true, " ms", 1, 0));
		register("phase", host.slots[9].range("Phase", 0, 180, 5, false, "", 0, 0));
		// Feed spans -90 to 90, so it can be set negative as well as positive.
		register("feed", host.slots[10].range("Feed", -90, 90, 5, false, "", 0, 0));
		register("mix", host.slots[11].percent("Mix", 2));
	}
	
	@Override
	public final String getName3() {
		return "Delay + Flanger";
	}
	
	@Override
	public final String getCategory() {
		return "Delay";
	}
	
	@Override
	public final String getDetail() {
		return "xm32_fx_5";
	}
}
