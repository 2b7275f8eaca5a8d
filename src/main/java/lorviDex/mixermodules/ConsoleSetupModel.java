/*
 * Console setup page fixed to id 101, the id ModuleFactory maps to this class.
 */
package lorviDex.mixermodules;

import lorviDex.mixer10.ConsoleSetupPage;
import lorviDex.state.GameState;

public final class ConsoleSetupModel extends ConsoleSetupPage
{
    public ConsoleSetupModel(GameState gameState)
    {
        super(gameState, 101);
    }
}
