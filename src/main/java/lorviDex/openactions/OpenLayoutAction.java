/*
 * Action that shows a layout screen for a configured layout id, either in the main screen manager
 * or in a numbered window, and reports whether that screen is current. activate binds the target
 * through the superclass, then builds a ConditionalBinding on screen type 30 with this object as
 * its filter, so test decides whether a shown screen matches layoutId. Changes from that binding
 * come back through dataChanged and are dispatched. applyRaw opens or leaves the screen, and
 * createNode builds the layout and window choices held under the config keys "id" and "windowId".
 */
package lorviDex.openactions;

import lorviDex.activity.Activity;
import lorviDex.binding7.ConditionalBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.labels.OnOffText;
import lorviDex.layout5.Layout;
import lorviDex.customlayout.LayoutScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.param.ParameterListener;
import lorviDex.param.ParamNode;
import lorviDex.project2.ProjectSession;
import lorviDex.state.GameState;
import lorviDex.windows.Host;
import lorviDex.windows.ViewRegistry;

public final class OpenLayoutAction extends ViewAction implements ParameterListener, ConditionalBinding.Filter {

    /** configuration */
    public String layoutId;
    /**
     * 0 means the main screen manager; a nonzero value addresses a separate window, but only while
     * the window manager is in multi-window mode.
     */
    public int windowIndex;
    /** volatile */
    private ConditionalBinding monitor;

    public OpenLayoutAction(Context parent) {
        super("openLayout", parent);

    }

    /** {@inheritDoc} */
    @Override
    public final String getLabel() {
        return "Open layout";
    }

    /** {@inheritDoc} */
    @Override
    public final void activate() {
        // Without a configured layout neither the target nor the monitor is set, so isOn stays
        // false and applyRaw returns false.
        if (layoutId == null) {
            return;
        }
        super.activate();
        // screen type 30 is the layout screen
        monitor = new ConditionalBinding(this.target.engine.views, 30, this, new int[0]);
        monitor.active = true;
        // register
        monitor.addListener(this);
        setActive(true);
    }

    /** {@inheritDoc} */
    @Override
    public final void reset() {
        if (monitor != null) {
            monitor.removeListener(this);
        }
        super.reset();
    }

    /** {@inheritDoc} */
    @Override
    public final ParamNode createNode() {
        ParamNode root = ParamNode.empty();
        ParamNode layout = ParamNode.of("Layout");
        layout.tag = "id";
        root.add(layout);

        ProjectSession session = (ProjectSession) host.getProject();
        // layouts
        for (Layout elem : session.linkBus.layouts) {
            if ("mixer".equals(elem.id)) {
                continue;
            }
            ParamNode action = ParamNode.of(elem.name);
            action.data = elem.id;
            layout.add(action);
        }

        GameState dr = session.deviceRegistry;
        // Window choices appear only when a device registry exists and is in multi-window mode;
        // otherwise the tree holds just the layout list.
        if (dr == null || !dr.views.isMultiWindow()) {
            return root;
        }
        // multi window
        ParamNode window = ParamNode.of("Window");
        window.tag = "windowId";
        root.add(window);
        window.add(ParamNode.of("Main").setData(0));
        // Offers Main as 0, followed by Window 1 to Window 9; these values are what windowIndex
        // stores.
        for(int w = 1; w < 10; w++) {
            window.add(ParamNode.of("Window " + w).setData(w));
        }
        return root;
    }

    /** {@inheritDoc} */
    @Override
    public final String getValueText() {
        return OnOffText.of(isOn());
    }

    /** {@inheritDoc} */
    @Override
    public final void readConfig(JsonObject node) {
        node.putString("id", layoutId);
        node.putInt("windowId", windowIndex);

    }

    /** {@inheritDoc} */
    @Override
    public final void writeConfig(JsonObject node) {
        // A missing "id" leaves layoutId null, which makes activate do nothing; a missing
        // "windowId" selects the main manager.
        layoutId = node.getString("id", null);
        windowIndex = node.getInt("windowId", 0);
    }

    /* Condition */
    /** {@inheritDoc} */
    @Override
    public final boolean test(Activity<?, ?, ?> activity) {
        // Only layout screens are filtered by id, and any other activity passes. layoutId is
        // non-null here because the monitor is only built after activate's null check.
        if (activity instanceof LayoutScreen) {
            LayoutScreen layoutView = (LayoutScreen) activity;
            return layoutId.equals(layoutView.layoutId);
        }
        return true;
    }
    
    @Override
    public final float getValue() {
        return 0f;
    }

    @Override
    public final boolean isOn() {
        return (monitor != null && (Boolean) monitor.getValue());
    }

    /** {@inheritDoc} */
    @Override
    public final void step(int step) {
    }

    /** {@inheritDoc} */
    @Override
    public final boolean applyRaw(boolean isOn, Object src) {
        if (target == null) {
            return false;
        }
        ViewRegistry windowCtx = target.host.getWindowManager();

        if (isOn) {
            // Reuses the activity registered for screen type 30 and points it at this layout
            // before showing it.
            LayoutScreen stored = (LayoutScreen) target.getActivity(30);
            if (stored == null) {
                return false;
            }
            stored.layoutId = layoutId;

            // Example: in multi-window mode with windowIndex 2 the screen is shown in the window
            // keyed "layout-2"; with windowIndex 0, or in single-window mode, it replaces the
            // target's current activity.
            if (windowCtx.isMultiWindow()
                    && windowIndex != 0) {
                windowCtx.show(layoutKey(), stored);
            } else {
                target.setActivity(stored);
            }
            return true;
        }
        ScreenManager manager = target;
        if (windowCtx.isMultiWindow()
                && windowIndex != 0) {
            Host window = windowCtx.getWindow(layoutKey());
            if (window == null) {
                return true;
            }
            manager = window.getScreenManager();
        }
        // exit current
        Activity current;
        // Goes back only when the manager's current activity is a layout screen; it does not check
        // which layout that screen holds.
        if ((current = manager.activity) != null
                && current.id == 30) {
            manager.goBack();
        }
        dispatch(true, false, src, 0);
        return true;
    }

    private String layoutKey() {
        return "layout-" + windowIndex;
    }

    /** {@inheritDoc} */
    @Override
    public final void applyFloat(float value, Object src) {
    }

    /** {@inheritDoc} */
    @Override
    public final void dataChanged(Object value, Object src) {
        Boolean newValue = (Boolean) value;
        dispatch(true, true, src, 0);
    }
}
