/*
 * Base for bindings that drive a layout element from the unit of its host, leaving the view
 * updates to applyData, applyText and showEmpty. On activation it shows the empty state when there
 * is no host. Otherwise it resolves the host unit against the layout range and pushes the data and
 * the label. Every onActive call ends with refresh, and isVisible hides the binding while the host
 * is inactive or has no unit.
 */
package lorviDex.binding6;

import lorviDex.binding5.ConditionalView;
import lorviDex.convert.Context;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.tracks.ControlWidgetBase;
import lorviDex.values.Resolver;

/**
 * Binds a layout element to the unit of its host.
 *
 * <p>Specialized bindings (e.g. {@link ColorSettingsTask})
 * provide the concrete view updates.
 */
public abstract class DataBoundTask<T extends Element> extends ConditionalView<T> {

    public DataBoundTask(ScreenManager screen, ControlWidgetBase widget, T source) {
        super(screen, widget, source);
    }

    @Override
    public final void onActive(boolean action) {
        if (action) {
            if (host == null) {
                showEmpty();
            } else {
                Context ctx = host.getUnit();
                // A host with no unit skips both updates but still refreshes, and isVisible then
                // reports false.
                if (ctx != null) {
                    Context resolved = Resolver.resolve(ctx, context.minValue, context.maxValue);
                    applyData(resolved);
                    applyText(context.getLabelText());
                }
            }
        }
        refresh();
    }

    @Override
    public final boolean isVisible() {
        if (!super.isVisible()) return false;
        // No host counts as visible, which lets the showEmpty placeholder display.
        if (host == null) return true;
        if (!host.isActive()) return false;
        return host.getUnit() != null;
    }

    protected abstract void applyData(Context config);

    protected abstract void applyText(String text);

    protected abstract void showEmpty();
}
