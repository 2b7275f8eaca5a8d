package lorviDex.viewscreen;

import lorviDex.actions.StatePanel;
import lorviDex.binding5.WidgetContainer;
import lorviDex.editor.BaseEditor;
import lorviDex.intent.Intent;
import lorviDex.layout5.Layout;
import lorviDex.layout5.LayoutFactory;
import lorviDex.layout5.LayoutManager;
import lorviDex.menu2.MenuBase;
import lorviDex.project2.ProjectSession;
import lorviDex.screen.Screen;
import lorviDex.state.GameState;

/**
 * The mixer's home view (activity 6): the user layout that overrides the mixer layout, else the
 * preset mixer layout (strips, sidebar and layer bar), with the mixer menu.
 */
public final class MixerHomeScreen extends Screen {
    private Layout layout;
    private StatePanel layoutView;
    private MenuBase panel;

    public MixerHomeScreen(GameState<?> state) {
        super(state, 6);
    }

    @Override
    public void onOpen() {
        manager.setTitle("Mixer");
        panel = ((BaseEditor) editor).view.createDescriptor(manager);
        if (layoutView == null) {
            // Without a licence the session has no layout manager, so no user layout overrides.
            LayoutManager layouts = ((ProjectSession) session).linkBus;
            layout = layouts == null ? null : layouts.findLayoutByMode(1);
            manager.setSubtitle(layout == null ? null : layout.name);
            if (layout == null) {
                layout = new LayoutFactory.SettingsLayoutFactory((ProjectSession) session).createPresetLayout(0);
                layout.showMixerMenu = true;
                // The preset's hosts place the mixer and its bars on every layout pass, not only
                // on the first.
                for (WidgetContainer group : layout.getItemGroups()) {
                    group.keepHost = true;
                }
            }
            layoutView = new StatePanel(manager, layout);
        }
        manager.setContent(layoutView);
    }

    @Override
    public void buildMenu(Intent menu) {
        if (layoutView != null && layout.showMixerMenu) {
            panel.buildMenu(menu);
        }
    }

    @Override
    public boolean handleAction(int action) {
        return panel.onMenuItem(action);
    }

    @Override
    public void onClose() {
        if (layoutView != null) {
            layoutView.release();
            layoutView = null;
        }
    }
}
