/*
 * Host that builds activities by module id: 101 gives ConsoleSetupModel, 13 gives
 * QuDriveSetupModule with the host's options, and 51 gives MeterModule. Any other id falls back to
 * Host.
 */
package lorviDex.mixermodules;

import lorviDex.host.Host;
import lorviDex.activity.Activity;
import lorviDex.channel.QuDriveSetupModule;
import lorviDex.state.GameState;
import lorviDex.meter.MeterModule;

public class ModuleFactory extends Host
{
	public ModuleFactory(GameState gameState)
	{
		super(gameState);
	}

	@Override
	public <S extends Activity<?, ?, ?>> S createActivity(int moduleId)
	{
		switch (moduleId)
		{
			case 101:
				return (S) new ConsoleSetupModel(state);
			case 13:
				return (S) new QuDriveSetupModule(state, getOptions());
            case 51:
                return (S) new MeterModule(state);
		}
		return super.createActivity(moduleId);
	}

}
