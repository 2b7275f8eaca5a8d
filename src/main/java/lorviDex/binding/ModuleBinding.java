/*
 * Supplies the binding's preset source and preset list by looking each up, by class, in the
 * inherited source object's services; the screen and index only pass through to BindingBase.
 */
package lorviDex.binding;

import lorviDex.base.BindingBase;
import lorviDex.presets3.FxPresets;
import lorviDex.presets3.PresetList;
import lorviDex.presets3.PresetManager;
import lorviDex.presets3.PresetSource;
import lorviDex.screen.ScreenManager;

public final class ModuleBinding extends BindingBase
{
	public ModuleBinding( ScreenManager screen, int index )
	{
		super( screen, index );
	}

	@Override
	public final PresetSource createPresetSource()
	{
		return this.source.services.get( FxPresets.class );
	}

	@Override
	public final PresetList createPresetList()
	{
		return this.source.services.get( PresetManager.class );
	}

}
