/*
 * Exposes a dynamic channel selector as a parameter whose bound strip follows the selector's
 * choice. It owns one DynamicChannelSelect, passes increment, config, activate and reset calls to
 * it, and listens to it. Each value change from the selector calls bindUnit, which copies the
 * selector's strip and sof index into this parameter. Subclasses fix the selector's channel source
 * in bindParam. bindParam runs once at construction and again after each config load, because the
 * load can overwrite that source. An updating flag keeps selector callbacks from rebinding while
 * both objects are being activated.
 */
package lorviDex.channel5;

import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.param.ParamListener;
import lorviDex.param.ParamNode;
import lorviDex.strips.ChannelStrip;
import java.util.Iterator;

/**
 * A parameter that is a channel select with variables that are adjustable via other parameters.
 */
public abstract class ChannelSelectBase extends ChannelParam implements ParamListener {

    /**
     * Owned for this parameter's whole life; its channelSource decides which menu branch
     * createNode grafts in.
     */
    protected final DynamicChannelSelect channelSelect;
    private boolean updating;

    public ChannelSelectBase(String type, Context context) {
        super(type, context);
        channelSelect = new DynamicChannelSelect(context);
        // Set before any activate; activate later copies this parameter's own followSof into the
        // selector.
        channelSelect.followSofLocked = true;
        channelSelect.addListener(this);
        bindParam();
    }

    public final DynamicChannelSelect getChannelSelect() {
        return channelSelect;
    }

    @Override
    public final void increment() {
        channelSelect.increment();
    }

    @Override
    public final void readConfig(JsonObject object) {
        // The selector's fields are stored into the same object first, so both share one config
        // record.
        channelSelect.readConfig(object);
        super.readConfig(object);
    }

    @Override
    public void writeConfig(JsonObject object) {
        channelSelect.writeConfig(object);
        super.writeConfig(object);
        // The selector's load just replaced channelSource from "chSrc" or "src", so the subclass
        // source is set again afterwards.
        bindParam();
    }

    @Override
    public final void activate() {
        // Raised so onValue callbacks fired while the selector activates do not call bindUnit
        // against a half-activated parameter.
        updating = true;
        channelSelect.followSof = followSof;
        channelSelect.activate();
        super.activate();
        updating = false;
    }

    /**
     * Configures the channel source of the wrapped selector.
     */
    protected abstract void bindParam();

    @Override
    public final void reset() {
        channelSelect.reset();
        super.reset();
    }

    @Override
    public final ParamNode createNode() {
        final ParamNode root = super.createNode();
        // Walks the options of the selector's "Channel" node and picks the one whose data equals
        // channelSource. For source 3 the "Layer" option, with its 32 layer children, goes to the
        // front of this menu. For source 0 the option has no children, so nothing is added.
        final Iterator<ParamNode> i = channelSelect.createNode().children.get(0).children.iterator();
        while (i.hasNext()) {
            ParamNode param;
            if ((param = i.next()).data.equals(channelSelect.channelSource)) {
                if (!param.children.isEmpty()) root.children.add(0, param);
                break;
            }
        }
        return root;
    }

    @Override
    protected final void bindUnit() {

        final ChannelStrip previousUnit = getDescriptor();
        ChannelStrip result;
        if ((result = channelSelect.getDescriptor()) == null) {
            applySource((ChannelStrip)null);
            return;
        }
        // Skips rebinding only when the strip is the same object and the resolved sof index still
        // equals sofIndex.
        if (previousUnit == result) if (resolveSofIndex() == sofIndex) return;

        applySource(result);
    }

    @Override
    protected final int resolveSofIndex() {
        final int index;
        // -99 marks a selection with no layer binding index, as sources 0 and 1 set it, so the
        // superclass rule decides instead.
        if ((index = channelSelect.channelIndex) != -99) return index;
        return super.resolveSofIndex();
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onValue(Object value, int intValue) {
        // Ignored during activate, which binds through the superclass activate itself.
        if (updating) return;
        bindUnit();
    }

    @Override
    public final void onActive(boolean active) {
    }
}
