/*
 * Binds a strip at a fixed layout location by wrapping a ChannelTypeSelect and mirroring whatever
 * strip it resolves. The inner selector's change and value callbacks both call bindUnit. Value
 * callbacks are ignored while activate runs, which is marked by the updating flag. Config loading
 * accepts an older flat "source" index in place of the inner selector's type and offset. The menu
 * places the inner "Channel type" node at the front of this parameter's own node.
 */
package lorviDex.channel5;

import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.param.ParamListener;
import lorviDex.param.ParamNode;
import lorviDex.project.SampleLocation;
import lorviDex.strips.ChannelStrip;
import java.util.List;

public final class FixedChannelSelect extends ChannelParam implements ParamListener {
    protected final ChannelTypeSelect channelTypeSelect;
    private boolean updating;

    public FixedChannelSelect(Context context) {
        super("fixedCH", context);
        channelTypeSelect = new ChannelTypeSelect(context);
        // Set before any activate; activate later copies this parameter's followSof into the inner
        // selector.
        channelTypeSelect.followSofLocked = true;
        channelTypeSelect.addListener(this);
    }

    public final ChannelTypeSelect bindParam() {
        return channelTypeSelect;
    }

    @Override
    public final void readConfig(JsonObject object) {
        channelTypeSelect.readConfig(object);
        super.readConfig(object);
    }

    @Override
    public final void writeConfig(JsonObject object) {
        final DataSource source = host.getDataSource();
        int sourceIndex;
        // A "source" index from 0 through strips.length is mapped to a location. If locate finds
        // none, the previous selection stays, and the inner selector's own loading is skipped in
        // this branch.
        if ((sourceIndex = object.getInt("source", -1)) >= 0 && sourceIndex <= source.strips.length) {
            final SampleLocation location;
            if ((location = SampleLocation.locate(source.layout.elements, sourceIndex)) != null) {
                channelTypeSelect.selection = location;
            }
        } else {
            channelTypeSelect.writeConfig(object);
        }
        super.writeConfig(object);
    }

    @Override
    public final void increment() {
        channelTypeSelect.increment();
    }

    @Override
    protected final void bindUnit() {
        ChannelStrip result;
        // Copies the inner selector's strip; a missing strip unbinds this parameter.
        if ((result = channelTypeSelect.getDescriptor()) == null) {
            applySource((ChannelStrip)null);
            return;
        }
        applySource(result);
    }

    @Override
    public final void onChanged() {
        bindUnit();
    }

    @Override
    public final void onValue(Object value, int intValue) {
        if (updating) return;
        bindUnit();
    }

    @Override
    public final void onActive(boolean active) {
    }

    @Override
    public final void activate() {
        // Suppresses onValue so the inner activation does not rebind before the superclass
        // activates.
        updating = true;
        channelTypeSelect.followSof = followSof;
        channelTypeSelect.activate();
        super.activate();
        updating = false;
    }

    @Override
    public final void reset() {
        channelTypeSelect.reset();
        super.reset();
    }

    @Override
    public final ParamNode createNode() {
        final ParamNode root = super.createNode();
        final List<ParamNode> children = channelTypeSelect.createNode().children;
        // The inner selector puts its "Channel type" node first, so index 0 is the node moved
        // here.
        root.children.add(0, children.get(0));
        return root;
    }
}
