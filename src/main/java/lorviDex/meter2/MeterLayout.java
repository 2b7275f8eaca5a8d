/*
 * Playback policy for a mixer that binds the mixer's main channel with the value 1 when
 * constructed.
 */
package lorviDex.meter2;

import lorviDex.channel6.MixerBase;
import lorviDex.playback.SimplePolicy;

public final class MeterLayout extends SimplePolicy
{
	public MeterLayout(MixerBase mixer)
	{
		super(mixer);
		bind(mixer.main, 1);
	}
}
