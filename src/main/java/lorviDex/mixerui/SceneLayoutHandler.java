/*
 * Renders a scene row by binding a ModuleRowBinding to the slot's entry, cast to MicSettings, with
 * a channel type derived from the surface's type.
 */
package lorviDex.mixerui;

import lorviDex.screen.ScreenManager;
import lorviDex.binding.ModuleRowBinding;
import lorviDex.channel6.DataSource;
import lorviDex.view.Surface;
import lorviDex.node.ModuleRenderer;

/** Module renderer implementation. Builds a connection binding for the scene.

 */
public class SceneLayoutHandler implements ModuleRenderer
{
	@Override
	public final void render(ScreenManager screenManager, Surface channelState, int slotIndex, DataSource dataSource)
	{
        ModuleRowBinding layout = new ModuleRowBinding(screenManager,
                (lorviDex.channel6.MicSettings) dataSource.entries.get(slotIndex),
                dataSource,
                channelTypeFor(channelState.channelType));
        layout.bind();
	}

    /**
     * Maps source types 9, 10, 11, 12 and 40 to 3, 4, 5, 7 and 6; any other type, for example 0,
     * gives 1.
     */
    protected int channelTypeFor(int sourceType)
    {
        switch (sourceType)
        {
            case 9:
                return 3;
            case 10:
                return 4;
            case 11:
                return 5;
            case 12:
                return 7;
            case 40:
                return 6;
        }
		return 1;
	}
}
