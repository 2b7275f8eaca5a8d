/*
 * Connects a SimpleSelector to its host's items through an ItemAdapter. attach sets the selection
 * once when a host exists. Each activation to true either rebuilds the one-entry Unassigned
 * placeholder or refreshes the selector, and every onActive call ends with refresh. isVisible
 * needs an active host whose unit has a unit of its own, while no host stays visible for the
 * placeholder.
 */
package lorviDex.binding6;

import lorviDex.adapters.ItemAdapter;
import lorviDex.binding5.ConditionalView;
import lorviDex.convert.Context;
import lorviDex.observable.Observables;
import lorviDex.screen.ScreenManager;
import lorviDex.selector.SimpleSelector;
import lorviDex.tracks.SelectionWidget;

/**
 * Fills a {@link SimpleSelector} with the items of its host, or with a single
 * "Unassigned" entry when there is no host.
 */
public final class SelectionTask extends ConditionalView<SimpleSelector> {

    public SelectionTask(ScreenManager screen, SelectionWidget selectionWidget, SimpleSelector simpleSelector) {
        super(screen, selectionWidget, simpleSelector);
    }

    @Override
    public final void attach() {
        super.attach();
        if (host == null) return;
        ItemAdapter adapter = new ItemAdapter(host);
        view.setSelection(adapter);
    }

    @Override
    public final void onActive(boolean action) {
        if (action) {
            if (host == null) {
                view.clear();
                // Index 0 selects the only label, Unassigned.
                view.setSelectionWithLabels(Observables.constant(0), new String[]{"Unassigned"});
            } else {
                view.refresh();
            }
        }
        refresh();
    }

    @Override
    public final boolean isVisible() {
        if (!super.isVisible()) return false;
        if (host == null) return true;
        if (!host.isActive()) return false;
        Context ctx = host.getUnit();
        // Both the host's unit and that unit's own unit must be non-null.
        return ctx != null && ctx.getUnit() != null;
    }
}
