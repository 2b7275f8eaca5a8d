/*
 * Registers the Allen&Heath models as a single brand with id 1.
 */
package lorviDex.allenheath;

import lorviDex.ahconsole.AllenHeathConsole;
import lorviDex.ahdesk.AllenHeathDesk;
import lorviDex.ahmixer.AllenHeathMixer;
import lorviDex.ahsurface.AllenHeathSurface;
import lorviDex.gld.GldPlugin;
import lorviDex.ilive.ILiveDevice;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.MixerBrand;
import lorviDex.sqmixer.SqPlugin;

public final class AllenHeathBrand extends MixerBrand {
	public AllenHeathBrand() {
		// The seven models keep this order. getBrand on any model that reports id 1 gets a fresh
		// instance of this brand from createBrandList.
		super("Allen&Heath", 1, new AbstractMixerModel[] {
                new AllenHeathConsole(),
                new AllenHeathMixer(),
                new GldPlugin(),
                new ILiveDevice(),
                new SqPlugin(),
                new AllenHeathDesk(),
                new AllenHeathSurface()
            });
	}
}
