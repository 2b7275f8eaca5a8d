/*
 * Compressor channel widget whose createNode casts the state's editor to BaseEditor and returns
 * that editor view's bypass node. Everything else is inherited from ChannelBase.
 */
package lorviDex.channels2;

import lorviDex.modules.ModulePanel;
import lorviDex.screen.ScreenManager;
import lorviDex.editor.BaseEditor;
import lorviDex.state.GameState;

public final class CompressorChannel extends ChannelBase {

	public final String getType() {
		return "channelComp";
	}

	public final String getDisplayName() { return "Compressor"; }

	protected final ModulePanel createNode(ScreenManager screen, GameState state) {
		BaseEditor controller = (BaseEditor) state.getEditor();
		return controller.view.createBypassNode(screen);
	}
}
