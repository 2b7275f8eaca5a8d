/*
 * Binds a setting to a named node in a menu tree and keeps that binding in step with the tree.
 * Subclasses supply the dispatcher and target name through resolveTarget. refresh then attaches a
 * TargetBinding to that dispatcher, and rebindMenu and attachBinding look up the child menu and
 * bind a value binding to its parameter. The menu and dispatcher fields are set during this chain
 * and read by getDisplayName, expandTemplate and getIndex. onChange repeats the menu lookup, and
 * each failed step deactivates the setting and dispatches, so listeners see the unbound state.
 */
package lorviDex.channel5;

import lorviDex.binding2.NullBinding;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.EventDispatcher;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.target.TargetBinding;
import lorviDex.util.Pair;

public abstract class BoundParam extends SettingBase implements Listener {
    public BoundParam(String idStr, Context ctx) {
        super(idStr, ctx);
    }

    protected String path = "";
    private String cachedName;
    /**
     * Clearing cachedName makes the next getDisplayName look up the label again under the new path
     * instead of returning the old one.
     */
    public void setName(String name) {
        path = name;
        cachedName = null;
    }

    @Override
    public String expandTemplate(String prefix) {
        String template = super.expandTemplate(prefix);

        // Translation happens only while a menu is bound; otherwise the template from the
        // superclass is returned as it is.
        final Menu directReceiver = menu;
        if (directReceiver != null) {
            template = directReceiver.translate(template);
        }

        return template;
    }

    protected TargetBinding targetBinding;
    private Menu menu;
    private EventDispatcher dispatcher;

    /**
     * The name is found in order: a non-empty display name from the bound menu, then the label of
     * the item at path in the dispatcher's tree (cached until setName), then the raw path itself.
     */
    public final String getDisplayName() {
        if (menu != null) {
            String baseName = menu.displayName();
            if (!baseName.isEmpty()) {
                return baseName;
            }
        }
        if (cachedName == null && dispatcher != null) {
            MenuItem item = dispatcher.asItem().findByPath(path);
            if (item != null) {
                cachedName = item.getDisplayLabel();
            }
        }
        if (cachedName == null) {
            return path;
        }
        return cachedName;
    }

    @Override
    public void reset() {
        releaseTarget();
        super.reset();
    }

    private void releaseTarget() {
        if (targetBinding == null) {
            return;
        }
        targetBinding.unbind();
        targetBinding = null;
    }

    /**
     * The old target is released first, so repeated refreshes never leave two TargetBindings
     * attached. If resolveTarget yields null, the menu and dispatcher are cleared and listeners
     * are notified instead of binding.
     */
    protected final void refresh() {
        releaseTarget();
        if (path == null) {
            return;
        }

        Pair<EventDispatcher, String> resolved = resolveTarget();
        if (resolved == null) {
            dispatcher = null;
            menu = null;
            super.reset();
            dispatch(true, true, this, 0);
            return;
        }

        EventDispatcher device = resolved.first;
        String target = resolved.second;

        // The dispatcher must be set before rebindMenu, because rebindMenu returns early while it
        // or targetBinding is null.
        this.dispatcher = device;
        this.targetBinding = new TargetBinding(target, this);
        targetBinding.bind(device);

        rebindMenu();
    }

    /**
     * Returns the dispatcher to bind to and the child name to look up in it, or null when there is
     * nothing to bind yet.
     */
    protected abstract Pair<EventDispatcher, String> resolveTarget();

    @Override
    public final int getIndex() {
        // Gives 0 while no menu is bound.
        return menu == null ? 0 : menu.asItem().valueType;
    }

    @Override
    public void readConfig(JsonObject context) {
        // Stores the current path under the "path" key of the given object.
        context.put("path", path);
    }

    @Override
    public void writeConfig(JsonObject context) {
        // Goes through setName, so subclass path normalisation and the cache reset both apply; a
        // missing key keeps the current path.
        setName(context.getString("path", path));
    }

    @Override
    public final void onChange(Menu menu, String event, Object v) {
        rebindMenu();
    }

    /**
     * Looks up the child named by the target binding, then drops the previous value binding before
     * attaching a new one, so an old parameter never keeps driving this setting.
     */
    private void rebindMenu() {
        if (targetBinding == null || dispatcher == null) {
            return;
        }
        menu = dispatcher.childOrNull(targetBinding.name);

        binding.unbind();
        binding = NullBinding.INSTANCE;

        attachBinding();
    }

    private void attachBinding() {
        // Three cases leave the setting inactive: no menu child, a menu without a value, and a
        // value for which createBinding returns null. Each one dispatches so displays refresh.
        if (menu == null) {
            this.setActive(false);
            dispatch(true, true, this, 0);
            return;
        }

        final Parameter<?> newValue = menu.getValue();
        if (newValue == null) {
            binding = NullBinding.INSTANCE;
            this.setActive(false);
            dispatch(true, true, this, 0);
            return;
        }

        final lorviDex.binding2.BoundParam binding = createBinding(newValue);
        if (binding == null) {
            this.setActive(false);
            dispatch(true, true, this, 0);
            return;
        }

        this.binding = binding;
        binding.bind(newValue);

        // A direct dispatch is needed only when the setting was already active; otherwise the
        // change comes through setActive(true).
        if (!this.isActive()) {
            setActive(true);
        } else {
            dispatch(true, true, this, 0);
        }
    }
}
