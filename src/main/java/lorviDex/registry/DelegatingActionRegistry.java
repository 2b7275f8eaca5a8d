/*
 * Forwards key lookups and the action list to a registry that the host's data source creates once,
 * in the constructor.
 */
package lorviDex.registry;

import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;

public class DelegatingActionRegistry implements ActionRegistry {
    protected final ActionRegistry delegate;
    protected final Context host;

    public DelegatingActionRegistry(final Context host) {
        this.host = host;
        this.delegate = host.getDataSource().createActionRegistry(host);
    }

    /**
     * Goes through findAction, so a subclass that overrides findAction also changes JSON lookups.
     */
    @Override
    public final BaseParam getAction(final JsonObject hostNode) {
        return this.findAction(hostNode.getString("key", ""));
    }

    @Override
    public BaseParam findAction(final String key) {
        return this.delegate.findAction(key);
    }

    @Override
    public ActionList getActions() {
        return this.delegate.getActions();
    }
}
