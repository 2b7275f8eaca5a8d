/*
 * Gate channel widget whose createNode casts the state's editor to BaseEditor and returns that
 * editor view's passthrough node. The rest comes from ChannelBase.
 */
package lorviDex.channels2;

import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.editor.BaseEditor;
import lorviDex.state.GameState;

public final class GateChannel extends ChannelBase {

	public final String getType() {
		return "channelGate";
	}

	public final String getDisplayName() { return "Gate"; }

	protected final ModulePanel createNode(ScreenManager screen, GameState state) {
		BaseEditor controller = (BaseEditor) state.getEditor();
		return controller.view.createPassthroughNode(screen);
	}
}
