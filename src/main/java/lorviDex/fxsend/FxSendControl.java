/*
 * Level defaults for the FX send, built by passing 31 to LevelDefaults.
 */
package lorviDex.fxsend;

import lorviDex.levels.LevelDefaults;

public final class FxSendControl extends LevelDefaults
{
	public FxSendControl()
	{
		super(31);
	}
}
