/*
 * PEQ effect page whose content is the splitter node created by the editor's view. Its controls
 * install the shared intent helper items, then the resize item, then the base controls. Key 17
 * saves the editor's draft.
 */
package lorviDex.mixer10;

import lorviDex.state.GameState;
import lorviDex.editor.BaseEditor;
import lorviDex.intent.Intent;
import lorviDex.intent.IntentHelper;
import lorviDex.modules.ModulePanel;
import lorviDex.expression.ExpressionEditor;

public final class PeqPage extends EffectPage {

    public PeqPage(GameState context, int slot) {
        super(context, 11, slot);
    }

	@Override
	public final void addControls(Intent intent) {
		IntentHelper.install(intent);
		addResizeControl(intent);

		super.addControls(intent);
	}

	@Override
	public final boolean onKey(int key) {
		// Key 17 saves the editor's draft and is always consumed. This relies on createSplitterNode
		// returning an ExpressionEditor.
		if (key == 17) {
			final var editor = (ExpressionEditor) content;
			editor.saveDraft();
			return true;
		}

		return super.onKey(key);
	}

    @Override
    protected final String getName() {
        return "PEQ";
    }

    @Override
    protected final int getMaxValue() {
        return 16;
    }

    @Override
    protected final ModulePanel createContent() {
        return ((BaseEditor) editor).view.createSplitterNode(screens);
    }
}
