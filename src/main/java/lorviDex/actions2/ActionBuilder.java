/*
 * Produces preconfigured action parameters for control surfaces: each getter asks the host's
 * ActionRegistry for an action by key, sets the fields that pick its channel, layer, send, device
 * or name, and returns it. The channel-bound getters share resolveChannel, which turns -1 into the
 * current channel and any other id into the current layer aimed at that channel. The getters that
 * set fields need findAction to return an object of the expected class that the caller may change;
 * DefaultActionRegistry builds a new instance on every call.
 */
package lorviDex.actions2;

import lorviDex.channel5.BoundParam;
import lorviDex.channel5.ChannelParam;
import lorviDex.channel5.ChannelSelectBase;
import lorviDex.channel5.CurrentChannel;
import lorviDex.channel5.CurrentLayer;
import lorviDex.channel5.FaderSendParam;
import lorviDex.channel5.MidiScrollLayer;
import lorviDex.channel5.SelectChannel;
import lorviDex.channel5.SelectLayer;
import lorviDex.dynamics2.ParamIds;
import lorviDex.context.Context;
import lorviDex.menu.PathJoiner;
import lorviDex.midi.ActionLayerChange;
import lorviDex.midi.ControllerRef;
import lorviDex.midi.MidiLabelRef;
import lorviDex.param.BaseParam;
import lorviDex.registry.ActionRegistry;

public final class ActionBuilder {
    /**
     * Taken from the host once, in the constructor; every getter draws its actions from it.
     */
    public final ActionRegistry registry;

    public ActionBuilder(final Context host) {
        registry = host.getRegistry();
    }

    public final BaseParam getDummyAction() {
        return registry.findAction("dummy");
    }

    /**
     * Resolves the channel like getChannelAction, then marks the action inverted and names it with
     * the root/inverted path; with -1 this is the inverted current channel.
     */
    public final BaseParam getLayerAction(final int channelId) {
        BoundParam action;
        (action = this.resolveChannel(channelId)).setInverted(true);
        action.setName(PathJoiner.joinPath(ParamIds.root, ParamIds.channel.inverted));
        return action;
    }

    /**
     * Clears followSof on the bus master action, whereas getChannelAction and
     * getCurrentLayerAction set it; the name is applied unchanged.
     */
    public final ChannelParam getBusMasterByName(final String name) {
        ChannelParam action;
        (action = registry.findAction("busMasterCh")).followSof = false;
        action.setName(name);
        return action;
    }

    public final BaseParam getSelectChAction(final int targetIndex) {
        SelectChannel action;
        (action = registry.findAction("selectCh")).mode = 1;
        action.target = targetIndex;
        return action;
    }

    /**
     * Unlike resolveChannel, this always uses currentLayer, even for -1, storing the id in its
     * channel selector before turning followSof on and applying the caller's path as the name.
     */
    public final BaseParam getCurrentLayerAction(final int channelId, final String channelPath) {
        CurrentLayer action;
        (action = registry.findAction("currentLayer")).getChannelSelect().layerChannel = channelId;
        action.followSof = true;
        action.setName(channelPath);
        return action;
    }

    public final BaseParam getLayerChangeAction(final String path, final int layerIndex) {
        ActionLayerChange action;
        (action = registry.findAction("actionLayerChange")).actionIndex = layerIndex;
        action.setLayerName(path);
        return action;
    }

    /**
     * The int goes into textMode, while the two strings fill the picker's device and controller
     * ids, in that order; the picker object is taken from the action itself.
     */
    public final BaseParam getMidiLabelAction(final String deviceId, final String deviceName, final int paramIndex) {
        MidiLabelRef action;
        (action = registry.findAction("midiLabelRef")).textMode = paramIndex;
        ControllerRef midiSelector;
        (midiSelector = action.picker).midiDeviceUid = deviceId;
        midiSelector.controllerUid = deviceName;
        return action;
    }

    public final BaseParam getSendsOnFaderAction(final int sendIndex) {
        FaderSendParam action;
        (action = registry.findAction("sendsOnFader")).sendIndex = sendIndex;
        return action;
    }

    /**
     * For example, channelId 3 yields currentLayer with layerChannel 3 and -1 yields
     * currentChannel; both come back with followSof on and the root/assigned name.
     */
    public final BaseParam getChannelAction(final int channelId) {
        ChannelSelectBase action;
        (action = this.resolveChannel(channelId)).followSof = true;
        action.setName(PathJoiner.joinPath(ParamIds.root, ParamIds.channel.assigned));
        return action;
    }

    public final BaseParam getScrollAction(final int steps) {
        MidiScrollLayer action;
        (action = registry.findAction("midiScrollLayer")).steps = steps;
        return action;
    }

    /**
     * A null name short-circuits to the dummy action rather than an unnamed currentChannel.
     */
    public final BaseParam getChannelByName(final String str) {
        CurrentChannel action;
        if (str == null) {
            return this.getDummyAction();
        }
        (action = registry.findAction("currentChannel")).setName(str);
        return action;
    }

    public final BaseParam getLayerSelectAction(final int layerId) {
        SelectLayer action;
        (action = registry.findAction("selectLayer")).layer = layerId;
        return action;
    }

    /**
     * Only -1 selects the current channel; any other value, other negatives included, is stored
     * unchecked as the layer channel.
     */
    private ChannelSelectBase resolveChannel(final int channelId) {
        if (channelId == -1) {
            return registry.findAction("currentChannel");
        }
        CurrentLayer action;
        (action = registry.findAction("currentLayer")).getChannelSelect().layerChannel = channelId;
        return action;
    }

    /**
     * Names the resolved action with the selection/current id, not a joined root path as
     * getChannelAction does.
     */
    public final BaseParam getChannelSelectAction(final int channelId) {
        ChannelSelectBase action = this.resolveChannel(channelId);
        ChannelSelectBase channelSelectBase = action;
        channelSelectBase.setName(ParamIds.selection.current);
        return action;
    }

    /**
     * Builds on getBusMasterByName, so followSof stays off, then inverts it; the name is the same
     * root/inverted path that getLayerAction uses.
     */
    public final ChannelParam getBusMasterAction() {
        ChannelParam action;
        (action = this.getBusMasterByName(PathJoiner.joinPath(ParamIds.root, ParamIds.channel.inverted))).setInverted(true);
        return action;
    }

    // The same getters under the names the surfaces call them by.

    public final BaseParam layerAction(final int layerId) {
        return this.getLayerSelectAction(layerId);
    }

    public final BaseParam faderAction(final int channelId) {
        return this.getChannelAction(channelId);
    }

    public final BaseParam selectAction(final int channelId) {
        return this.getChannelSelectAction(channelId);
    }

    public final BaseParam channelViewAction(final int targetIndex) {
        return this.getSelectChAction(targetIndex);
    }

    /**
     * Routes to the inverted channel action, so the argument follows resolveChannel's -1 rule.
     */
    public final BaseParam muteAction(final int channelId) {
        return this.getLayerAction(channelId);
    }

    public final BaseParam soloAction(final int sendIndex) {
        return this.getSendsOnFaderAction(sendIndex);
    }

    public final BaseParam statusAction() {
        return this.getDummyAction();
    }

    public final BaseParam labelAction(final String deviceId, final String deviceName, final int paramIndex) {
        return this.getMidiLabelAction(deviceId, deviceName, paramIndex);
    }

    public final BaseParam channelParamAction(final int channelId, final String channelPath) {
        return this.getCurrentLayerAction(channelId, channelPath);
    }

    public final BaseParam paramAction(final String str) {
        return this.getChannelByName(str);
    }

    public final BaseParam prefixAction(final String path, final int layerIndex) {
        return this.getLayerChangeAction(path, layerIndex);
    }

    public final BaseParam mainParamAction(final String name) {
        return this.getBusMasterByName(name);
    }

    public final BaseParam mainMuteAction() {
        return this.getBusMasterAction();
    }
}
