/*
 * Base for routing models. It holds the block parameter arrays and the group parameters, builds
 * its choices once initRouting is called and notifies registered option listeners through refresh.
 * Subclasses supply the choice groups, the item factory and the item list.
 */
package lorviDex.routing13;

import lorviDex.channel6.DataSource;
import lorviDex.format.Format;
import lorviDex.itemtree.MenuItem;
import lorviDex.menu.ModelNode;
import lorviDex.options.Listener;
import lorviDex.host.HostConfig;
import lorviDex.options.GroupList;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.param.Parameter;
import lorviDex.persist.Persistent;
import lorviDex.outputs.SourceOptionList;
import lorviDex.context.Context;
import lorviDex.binding.Binding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class RoutingBase extends ModelNode implements OptionSource {

    public Parameter<Parameter<Integer>[]> auxGroups, inGroups;

    public GroupList<OptionItem> choices;
    @Persistent(version = 1) public Parameter<Integer>[] inBlocks, aesBlocks, cardBlocks, outBlocks;
    @Persistent(version = 1) public Parameter<Integer> auxInBlock;

    protected abstract SourceOptionList createItem (String label, int data, Parameter<Integer> target);

    public abstract List<OptionItem> listItems (boolean extended);

    public final void initRouting (HostConfig config) {
        // Must run after the subclass constructor has set the groups, since createChoices reads
        // them.
        choices = createChoices(config);
    }

    @Override
    public final GroupList<OptionItem> getGroups (int length) {
        // The length argument is ignored, and null is returned until initRouting has run.
        return choices;
    }

    public final Binding createView (DataSource<?> source, Context context) {
        return null;
    }

    protected abstract GroupList createChoices (HostConfig config);

    /**
     * A copy-on-write list lets refresh iterate over a snapshot while listeners are added or
     * removed.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void addListener (Listener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener (Listener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the choices changed. */
    @Override
    public final void refresh () {
        for (Listener listener : listeners) {
            listener.onOptionsChanged(this);
        }
    }

    /** Adds a child item bound to a parameter under key. */
    protected final MenuItem addParameter (String key, Parameter<?> parameter) {
        return addParam(key, parameter);
    }

    // Factories
    public final GroupList<OptionItem> buildAesChoices () {

        GroupList list = new GroupList<>();
        int index = 0;
        for (String aes : new String[]{"-A ", "-B "}) {
            for (int i = 0; i < 6; i++) {
                // Arguments are evaluated left to right, so index is passed as data before
                // aesBlocks[index++] advances it. The third item therefore has data 2 and block
                // aesBlocks[2], and the twelve items cover A 1-6 and then B 1-6.
                list.add(createItem("AES50" + aes + Format.format(i + 1, 0, 8), index, aesBlocks[index++]));
            }
        }
        return list;
    }
}
