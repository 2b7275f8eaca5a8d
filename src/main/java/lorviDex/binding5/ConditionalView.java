/*
 * Keeps a label and a visibility flag in step with a widget and with a boolean setting read from
 * the widget owner's layer host. start must run first: attach refreshes the widget's action
 * bindings, listens to the widget's first parameter and sets the label, then visibility is applied
 * and the setting listener is added. Changes to the setting and onActive both lead to refresh,
 * which recomputes visibility from the widget version. detach removes both listeners and resets
 * the bindings.
 */
package lorviDex.binding5;

import lorviDex.action.ActionRecord;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.screen.ElementView;
import lorviDex.observable.Observables;

public class ConditionalView<T extends Element> extends ElementView<T> implements ParamListener {

    /**
     * A separate listener object, so that removeListener in detach drops exactly the listener that
     * start added.
     */
    private final ChangeListener listener;
    /** event source */
    protected BaseParam host;
    protected final Widget context;
    private final Parameter<Boolean> visible;
    /** holds the label's text value */
    public final Parameter<String> label;

    public ConditionalView(ScreenManager parent, Widget node, T target) {
        super(parent, target);
        listener = new ChangeListener();
        label = Observables.create("");

        this.context = node;
        // The setting is captured once at construction; later changes arrive through listener and
        // are not read again from the host.
        visible = node.owner.getLayerHost().getSofEnabledSetting();

    }

    public void start() {
        attach();
        // Visibility is applied before the listener is added, so the first state does not wait for
        // a change event.
        setVisible(isVisible());
        visible.addListener(listener);
    }

    public void attach() {
        // bindings
        for (ActionRecord binding : context.actions) {
            binding.items.updateAll();
        }
        // cached reference
        host = context.getFirstParam();
        // The widget may have no parameter; in that case only the label evaluation below runs.
        if (host != null) {
            // setup listener
            host.addListener(this);
        }

        // first evaluation
        onChanged();
    }

    /** {@inheritDoc} */
    @Override
    public void detach() {
        if (host != null) {
            host.removeListener(this);
        }
        // bindings
        for (ActionRecord binding : context.actions) {
            binding.items.resetAll();
        }
        // parameter listener
        if (visible != null) {
            visible.removeListener(listener);
        }
        super.detach();
    }

    /** {@inheritDoc} */
    @Override
    public void onValue(Object src, int operation) {
        // implements ParamListener
    }

    /** {@inheritDoc} */
    @Override
    public void onChanged() {
        // update label text
        label.setValue(context.getLabelText(), this);
    }

    /** {@inheritDoc} */
    @Override
    public void onActive(boolean active) {
        refresh();
    }

    /** refreshes */
    protected final void refresh() {
        setVisible(isVisible());
    }

    protected final void onDataChanged() {
        refresh();
    }

    /** @return visibility depending on version */
    public boolean isVisible() {
        // Version 1 follows the setting and version 2 inverts it, so a true setting hides the
        // view; any other version stays visible whatever the setting is.
        if (context.version == 1) {
            return visible.getValue().booleanValue();
        } else if (context.version == 2) {
            if (!visible.getValue().booleanValue()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    final class ChangeListener implements ParameterListener {

        /** {@inheritDoc} */
        @Override
        public final void dataChanged(Object value, Object src) {
            Boolean newValue = (Boolean) value;
            onDataChanged();
        }
    }
}
