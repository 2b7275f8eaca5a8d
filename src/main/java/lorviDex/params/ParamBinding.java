package lorviDex.params;

import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ConfigurableMenu;
import lorviDex.param.Parameter;

/**
 * A parameter about to be bound under a key of a model node, with the settings of its menu item;
 * register binds it. A linked parameter is one the node shares with its linked partner.
 */
public class ParamBinding {
    public final ConfigurableMenu owner;
    public final String key;
    public final Parameter<?> parameter;
    public int category;
    public int order = Integer.MAX_VALUE;
    private boolean editable = true;
    private boolean hidden;
    private boolean linked;

    public ParamBinding(ConfigurableMenu owner, String key, Parameter<?> parameter) {
        this.owner = owner;
        this.key = key;
        this.parameter = parameter;
    }

    public ParamBinding editable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public ParamBinding hidden() {
        this.hidden = true;
        return this;
    }

    public ParamBinding linked() {
        this.linked = true;
        return this;
    }

    public final boolean isLinked() {
        return linked;
    }

    /** Binds the parameter under its key and gives the menu item these settings. */
    public MenuItem register() {
        MenuItem item = owner.bind(key, parameter);
        item.category = category;
        item.order = order;
        item.setReadOnly(!editable);
        if (hidden) item.setHidden();
        return item;
    }
}
