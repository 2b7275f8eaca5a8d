/*
 * Declares the Delay + Chamber parameters. reset registers twelve parameters from slots 0 to 11 in
 * slot order, each under a string key.
 */
package lorviDex.effects4;

import lorviDex.fxbank.EffectContext;
import lorviDex.tables.FactorTable;

public final class DelayChamber extends BaseEffect {
	public DelayChamber(EffectContext host) {
		super(host);
	}
	
	@Override
	public final void reset() {
		// Time is syncable. The pattern choice comes from FactorTable.PATTERNS, the same table the
		// other delay combinations use.
		register("t", host.slots[0].syncableRange("Time", 1, 3_000, 1, false, " ms", 0, 0, true));
		register("pattern", host.slots[1].fromTable("Pattern", FactorTable.PATTERNS));
		register("feedHicut", host.slots[2].range("Feed HiCut", 1, 20, 50, true, " kHz", 2, 0));
		register("fbk", host.slots[3].percent("Feedback", 2));
		register("xfeed", host.slots[4].percent("XFeed", 2));
		register("bal", host.slots[5].range("Balance", -100, 100, 5, false, " %", 0, 0));
		// Pre-delay here is a plain 0 to 200 ms range, not the delay helper that the chamber
		// reverb uses.
		register("pDly", host.slots[6].range("Pre Delay", 0, 200, 2, false, " ms", 0, 0));
		register("decay", host.slots[7].syncableRange("Decay", .1f, 5, 50, true, " s", 2, 0, true));
		register("size", host.slots[8].range("Size", 2, 100, 2, false, "", 2, 0));
		register("damping", host.slots[9].range("Damping", 1, 20, 50, true, " kHz", 2, 0));
		register("setlowcut", host.slots[10].lowCut("Lo Cut"));
		register("mix", host.slots[11].percent("Mix", 2));
	}
	
	@Override
	public final String getName3() {
		return "Delay + Chamber";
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
