/*
 * Limiter effect page with a fixed name, an ActionPanel as content and a maximum value of 8. It
 * passes 72 as its kind, and its controls add the resize item before the base controls.
 */
package lorviDex.mixer10;

import lorviDex.state.GameState;
import lorviDex.intent.Intent;
import lorviDex.panel.ActionPanel;
import lorviDex.modules.ModulePanel;

public final class LimiterPage extends EffectPage<ModulePanel> {
    public LimiterPage(GameState context, int slot) {
        super(context, 72, slot);
    }

    @Override
    protected final String getName() {
        return "Limiter";
    }

	@Override
	public final void addControls(Intent intent) {
		addResizeControl(intent);

		super.addControls(intent);
	}

    @Override
    protected final int getMaxValue() {
        return 8;
    }

    @Override
    protected final ModulePanel createContent() {
        return new ActionPanel(screens);
    }
}
