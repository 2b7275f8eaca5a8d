/*
 * Base for pages that show one effect module inside a collapsible switchable panel. Update sets
 * the subtitle from the subclass name and creates the content and its wrapper once. It then binds
 * them to the current channel and context, applies the stored collapsed state and shows the panel.
 * Hiding or detaching disposes the panel, and showing rebuilds it through update. Subclasses
 * supply the name, the content and optionally the default size.
 */
package lorviDex.mixer10;

import lorviDex.state.GameState;
import lorviDex.binding.BindException;
import lorviDex.intent.Intent;
import lorviDex.intent.IntentHelper;
import lorviDex.session.GameConfig;
import lorviDex.modules.ModulePanel;
import lorviDex.modules.SwitchablePanel;
import lorviDex.project2.ProjectSession;

public abstract class EffectPage<T extends ModulePanel> extends PageBase {
    protected SwitchablePanel panel;
    protected T content;

	private IntentHelper.Resize resizer;

	public EffectPage(GameState context, int kind, int slot) {
		super(context, kind);
        this.slot = slot;
	}

	/**
	 * Adds the Resize item on key 39, whose toggle shares state with a resize helper seeded from
	 * the user's processing size and this page's default size. Each toggle collapses or expands
	 * the panel.
	 */
	protected final void addResizeControl(Intent intent) {
		final int size = getDefaultSize();
		final var mixer = (GameConfig) session;
		final var item = intent.add(39, "Resize", 39, 0);
		final var resize = new IntentHelper.Resize(mixer.settings.userAppSettings.getProcessingSize(), size);
		item.toggle = resize.state;
		this.resizer = resize;
		this.resizer.onChange = (collapsed) -> panel.setCollapsed(collapsed);
	}

	@Override
	public boolean onKey(int key) {
		if (key == 39) {
			if (resizer != null) resizer.toggle();
			return true;
		}

		return super.onKey(key);
	}

    protected int getDefaultSize() { return 1; }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void update() {
        super.update();
		screens.setSubtitle(getName());

        if (panel == null) {
            content = createContent();
            panel = new SwitchablePanel(screens, content, (GameConfig) session);
        }
		// If binding fails, update returns before the collapsed state is applied and before the
		// panel becomes the screen content.
		try {
			panel.bind(channel, context);
		} catch (BindException e) {
			return;
		}

		final var mixer = ((ProjectSession) session).settings.userAppSettings;
		panel.setCollapsed(mixer.getProcessingSize().isCollapsed(getDefaultSize()));
		screens.setContent(panel);
    }

	protected abstract String getName();

	protected abstract T createContent();

	@Override
    public void onDetach() {
        if (panel != null) {
            panel.dispose();
            panel = null;
        }

		super.onDetach();
    }

	@Override
	protected final void onVisibility(boolean visible) {
		super.onVisibility(visible);
		// Hidden: the panel is released. Shown again: a new panel is built and bound.
		if (!visible) {
			if (panel != null) {
				panel.dispose();
				panel = null;
			}
		} else if (panel == null) {
			update();
		}
	}
}
