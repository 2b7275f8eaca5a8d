/*
 * Sets this profile's group widths before buildRanges, so the ranges see them, and names the
 * profile "siperf1".
 */
package lorviDex.perf;

import lorviDex.siexp.SiExpProfile;

public final class PerfProfile extends SiExpProfile
{
	public PerfProfile()
	{
		input.width = 64;
		aux.width = 8;
		mix.width = 14;
		matrix.width = 4;
		main.width = 2;
		dca.width = 8;
		buildRanges();
	}

	@Override
	public final String getName()
	{
		return "siperf1";
	}
}
