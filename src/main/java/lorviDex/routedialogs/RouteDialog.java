package lorviDex.routedialogs;

import lorviDex.channel6.DataSource;
import lorviDex.controls.ButtonWidget;
import lorviDex.dialogs.Widget;
import lorviDex.menu.Menu;
import lorviDex.notify.Toaster;
import lorviDex.param.Parameter;
import lorviDex.presets.PresetDialog;
import lorviDex.screen.ScreenManager;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch routing: for each section of the mixer's routing, routes its entries to consecutive
 * sources, counting on from the source of its first entry.
 */
public final class RouteDialog extends Widget {

    /**
     * @param routingId the routing page the dialog is opened from; the pages of a mixer share one
     *                  routing section
     */
    public RouteDialog(ScreenManager screen, DataSource<?> source, int routingId) {
        super(screen);
        setTitle("Batch Routing");
        final Menu routing = source.root.child("routing");
        int sections = 0;
        if (routing != null) {
            for (Menu section : routing.children()) {
                final List<Parameter<Integer>> entries = sourcesOf(section);
                if (entries.size() < 2) {
                    continue;
                }
                final ButtonWidget button = new ButtonWidget(screen, section.displayName());
                button.setOnClick(id -> {
                    final int count = routeConsecutive(entries);
                    Toaster.show(screen, "Routed " + count + " entries of " + section.displayName(), 0);
                });
                addView(button);
                sections++;
            }
        }
        if (sections == 0) {
            addView(new LabelWidget(screen, "No routing to batch on this mixer"));
        }
        addButton("Close", null);
    }

    /** The entries of a section that choose a source by number, in order. */
    @SuppressWarnings("unchecked")
    private static List<Parameter<Integer>> sourcesOf(Menu section) {
        final List<Parameter<Integer>> entries = new ArrayList<>();
        final Parameter<?> own = section.getValue();
        if (own != null && own.getValue() instanceof Integer) {
            entries.add((Parameter<Integer>) own);
        }
        for (Parameter<?> value : PresetDialog.collect(section).values()) {
            if (value.getValue() instanceof Integer) {
                entries.add((Parameter<Integer>) value);
            }
        }
        return entries;
    }

    /** Sets entry i to the first entry's source plus i, within the range of each entry. */
    private int routeConsecutive(List<Parameter<Integer>> entries) {
        final int first = entries.get(0).getValue();
        int count = 0;
        for (int i = 1; i < entries.size(); i++) {
            final Parameter<Integer> entry = entries.get(i);
            int value = first + i;
            if (entry.getContext() != null) {
                value = (int) entry.getContext().clamp(value);
            }
            entry.setValue(value, this);
            count++;
        }
        return count;
    }
}
