package lorviDex.dialog;

import lorviDex.channel6.DataSource;
import lorviDex.param.BaseParam;
import lorviDex.registry.ActionEntry;
import lorviDex.registry.ActionList;
import lorviDex.registry.ActionRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;

/**
 * Lists the actions of the open mixer by category, the same that can be put on buttons and
 * controllers; a tap on one runs it once, as a press and release of such a button would. Nothing
 * runs once another mixer than the one the dialog was opened for is open.
 */
public final class ActionDialog extends ListDialog<ActionEntry> {

    public ActionDialog(ScreenManager context, DataSource<?> source) {
        super(context, actionsOf(context).groupByCategory(), (index, entry) -> run(context, source, entry));
        setTitle("Actions");
    }

    private static ActionList actionsOf(ScreenManager context) {
        final ActionRegistry registry = registryOf(context);
        return registry == null ? new ActionList() : registry.getActions();
    }

    private static ActionRegistry registryOf(ScreenManager context) {
        final Object session = context.engine.getSession();
        return session instanceof GameConfig ? ((GameConfig) session).actions : null;
    }

    private static void run(ScreenManager context, DataSource<?> source, ActionEntry entry) {
        final Object session = context.engine.getSession();
        if (!(session instanceof GameConfig) || ((GameConfig) session).dataSource != source) {
            return;
        }
        final ActionRegistry registry = ((GameConfig) session).actions;
        if (registry == null) {
            return;
        }
        final BaseParam action = registry.findAction(entry.value);
        if (action != null) {
            action.applyBool(true, context);
            action.applyBool(false, context);
        }
    }
}
