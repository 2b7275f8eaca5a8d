/*
 * Binds a Control to its host's parameter through a ParamAdapter, with the range resolved from the
 * host unit and the layout's min and max. attach shows an Unassigned placeholder when there is no
 * host. Otherwise, for hosts whose index is 2, it first links the view to the context's current
 * data source through the host's descriptor. The applyData, applyText and showEmpty overrides feed
 * DataBoundTask's activation path, while attach stays overridable for subclasses.
 */
package lorviDex.binding6;

import lorviDex.adapters.ParamAdapter;
import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.controls.Control;
import lorviDex.links.ValueLink;
import lorviDex.observable.Observables;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.KnobWidget;
import lorviDex.values.Resolver;
import lorviDex.values.TextValue;

/**
 * Binds a {@link Control} to its host through a {@link ParamAdapter},
 * and feeds context data and text via template methods.
 */
public class ScopedDataTask<T extends Control> extends DataBoundTask<T> {

    public ScopedDataTask(ScreenManager screen, KnobWidget knobWidget, T control) {
        super(screen, knobWidget, control);
    }

    @Override
    public void attach() {
        super.attach();
        if (host == null) {
            showEmpty();
            return;
        }
        // kind 2 hosts get their value linked to the current data source
        if (host.getIndex() == 2) {
            ValueLink linkFlow = new ValueLink();
            DataSource<?> dataSource = context.getContext().getDataSource();
            // host::getDescriptor is bound to the current host object, but getDescriptor runs
            // whenever the link invokes it, not here.
            linkFlow.bind(host::getDescriptor, dataSource);
            view.link = linkFlow;
        }
        // Resolution happens after the link is set, and the label text goes to the view with the
        // range in a single bind call.
        Context ctx = Resolver.resolve(host.getUnit(), context.minValue, context.maxValue);
        ParamAdapter adapter = new ParamAdapter(host);
        view.bind(adapter, ctx, context.getLabelText());
    }

    @Override
    protected final void applyData(Context ctx) {
        view.setContext(ctx);
    }

    @Override
    protected final void applyText(String text) {
        view.setValueText(text);
    }

    @Override
    protected final void showEmpty() {
        view.clear();
        view.bindValueWithRange(Observables.constant(0f), new TextValue("Unassigned"));
    }
}
