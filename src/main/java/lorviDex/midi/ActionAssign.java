/*
 * Lets a button make one named action the enabled one within a bank of a surface control, and hand
 * the enabled state back when the button is released. ControllerRef resolves the target control;
 * whenever its value changes, listeners are removed from the old control's actions and
 * refreshAction looks up the bank by slot and the action by actionUid, then listens to every
 * action in that bank. Enabled-state changes from those actions are re-dispatched unless they came
 * from this object. isOn reports whether the chosen action is the first enabled one in the bank.
 */
package lorviDex.midi;

import lorviDex.action.ActionList;
import lorviDex.action.ActionRecord;
import lorviDex.param.ParameterListener;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.ParamNode;
import lorviDex.surface.SurfaceControl;
import lorviDex.registry.MidiRegistry;
import lorviDex.ui.DeviceContext;
import lorviDex.context.Context;

import java.util.List;

public final class ActionAssign extends BaseParam implements ParameterListener {

    public String actionUid;
    public String slot;
    /** enable this action, disable another action **/
    private String otherActionUid = null;
    private final ControllerRef controllerRef = new ControllerRef(host);
    private BaseParam controller; // to action
    private SurfaceControl midiControl;
    @Deprecated private int overrideIndex = -1;

    public ActionAssign(Context host) {
        super("actionAssign", host);

        controllerRef.addListener(new ParamListener() {
            @Override
            public void onChanged() {
            }

            @Override
            public void onActive(boolean state) {

            }

            @Override
            public void onValue(Object sender, int userCount) {
                // The new control is read before detachLayer, which clears midiControl and
                // controller, and is then restored so refreshAction resolves the bank on it.
                // detachLayer still sees the previous control, so it removes the listeners from
                // that control's actions.
                SurfaceControl oldControl=controllerRef.controlRef;
                detachLayer();
                midiControl = oldControl;
                refreshAction();
            }
        });
    }

    @Override
    public String getLabel() {
        // Falls back to a generic label when no control is resolved, when the action is missing or
        // inactive, or when the resolved action is itself an ActionAssign.
        if(!isActive() || controller instanceof ActionAssign || midiControl == null)
            return "Enable action of unknown controller";
        return "Enable " + (controller == null ? "unknown" : controller.getLabel())
                + " of " + midiControl.name;
    }

    @Override
    public String getValueText() {
        return "";
    }

    @Override
    public String getVarName() {
        return "Action enable";
    }

    @Override
    public boolean isActive() {
        if(midiControl == null || controller == null) return false;
        if(controller instanceof ActionAssign) return true;
        return controller.isActive();
    }

    @Override
    public boolean applyRaw(boolean raw, Object sender) {
        if(midiControl == null) return false;
        // On press, the first enabled action other than actionUid is remembered and disabled, and
        // then only actionUid is left enabled. On release, actionUid is disabled and the
        // remembered action is re-enabled. Example: with bank [A on, B off] and actionUid B, press
        // gives [A off, B on] and release gives [A on, B off]. If no other action was enabled on
        // press, otherActionUid keeps its earlier value, which refreshAction resets to null.
        ActionRecord bank = midiControl.findBank(slot);
        if (bank == null) return false;
        ActionList list = bank.items;
        if(raw) {
            for(BaseParam action : list)
                if (action.isEnabled() && !action.getTitle().equals(actionUid)) {
                    otherActionUid = action.getTitle();
                    break;
                }
            disableAction(list, otherActionUid);
            updateActionStates(list, actionUid);
        } else {
            if(otherActionUid==null) return false;
            disableAction(list, actionUid);
            updateActionStates(list, otherActionUid);
        }
        // The setValue calls above pass this object as sender, and propagateChange drops changes
        // whose origin is this object, so this is the one dispatch for the whole switch.
        dispatch(true,false,sender,0);
        return false;
    }

    /**
     * Does nothing when no action in the list has the given key.
     */
    private void disableAction(ActionList actions, String uid) {
        BaseParam action;
        if ((action = actions.findByKey(uid)) != null) {
            action.enabled.setValue(false, this);
        }
    }

    /**
     * Leaves one action enabled, the one titled uid, or none if no title matches; actions already
     * in the wanted state are skipped.
     */
    private void updateActionStates(ActionList actions, String uid) {
        for (BaseParam act : actions) {
            boolean enable = act.getTitle().equals(uid);
            if (act.enabled.getValue() == enable)
                continue;
            act.enabled.setValue(enable, this);
        }
    }

    @Override
    public void reset() {
        controllerRef.reset();
        detachLayer();
        super.reset();
    }

    @Override
    public void activate() {
        controllerRef.activate();
        refreshAction();
    }

    /**
     * Legacy configs (overrideIndex >= 0) take the action by position in the first bank and
     * rewrite slot and actionUid from it. Every action in the bank is listened to, since isOn
     * depends on all of them.
     */
    private void refreshAction() {
        if (midiControl == null) return;
        // Drops any action remembered for an earlier control, so a release cannot restore an
        // action taken from another bank.
        otherActionUid = null;

        List<BaseParam> actions;

        // legacy
        if (overrideIndex >= 0) {
            ActionRecord bank = midiControl.getBanks().get(0);
            slot = bank.key;
            actions = bank.items;
            if (overrideIndex < 0 || overrideIndex >= actions.size())
                return;
            controller = actions.get(overrideIndex);
            this.actionUid = controller.getTitle();
        } else {
            ActionRecord bank;
            if ((bank = midiControl.findBank(slot)) == null) return;
            // controller is null when actionUid is not in the bank; isActive then reports false,
            // but the bank's actions are still listened to below.
            controller = bank.items.findByKey(actionUid);
            actions = bank.items;
        }

        for (BaseParam act : actions)
            act.enabled.addListener(this);

        // null is never this object, so a rebind always dispatches once.
        propagateChange(null);
    }

    private void detachLayer() {
        if (midiControl == null) return;

        // Listeners are removed from all banks of the control, not only from the bank named by
        // slot.
        for(ActionRecord bank : midiControl.getBanks()) {
            for (BaseParam action : bank.items)
                action.enabled.removeListener(this);
        }

        midiControl = null;
        controller = null;
    }

    // <editor-fold desc="persistence">

    @Override
    public ParamNode createNode() {
        // Builds a menu tree of devices, their controls, each control's banks and each bank's
        // actions. Each node's tag names the config key that its children's data fills:
        // midiDeviceUid gets a device uid, controllerUid a control uid, slot a bank key and
        // actionUid an action title. Without a registry only the empty root is returned.
        MidiRegistry midiDevices = host.getMidiRegistry();
        ParamNode baseActionNode = ParamNode.empty();
        ParamNode midiCtrl = ParamNode.of("Midi controller action");
        midiCtrl.tag = "midiDeviceUid";
        if (midiDevices == null) return baseActionNode;

        for(DeviceContext d : midiDevices.devices) {
            ParamNode deviceNode = ParamNode.of(d.name);
            deviceNode.data = d.uid;
            deviceNode.tag = "controllerUid";
            for(SurfaceControl c : d.controls.items) {
                ParamNode controlNode = ParamNode.of(c.name);
                controlNode.data = c.getUid();
                controlNode.tag = "slot";
                for(ActionRecord bank : c.getBanks()) {
                    ParamNode bankNode = ParamNode.of(bank.name);
                    bankNode.data = bank.key;
                    bankNode.tag = "actionUid";
                    for (BaseParam action : bank.items) {
                        ParamNode actionNode = ParamNode.of(action.getLabel());
                        actionNode.data = action.getTitle();
                        bankNode.add(actionNode);
                    }
                    controlNode.add(bankNode);
                }
                deviceNode.add(controlNode);
            }
            midiCtrl.add(deviceNode);
        }
        baseActionNode.add(midiCtrl);
        return baseActionNode;
    }

    @Override
    public void readConfig(JsonObject config) {
        // Stores the reference, slot and actionUid into config.
        controllerRef.readConfig(config);
        config.put("slot", slot);
        config.put("actionUid", actionUid);
    }

    @Override
    public void writeConfig(JsonObject config) {
        // Loads values from config; an overrideAction index of 0 or more switches refreshAction to
        // the positional lookup, which then rewrites slot and actionUid.
        controllerRef.writeConfig(config);
        overrideIndex = config.get("overrideAction", -1);
        actionUid = config.get("actionUid", null);
        slot = config.get("slot", null);
    }

    @Override
    public Object getExtra() { return controller; }

    @Override
    public float getValue() {
        return 0;
    }

    @Override
    public boolean isOn() {
        if(midiControl == null) return false;
        ActionRecord bank;
        // Example: with bank [A off, B on, C on] and actionUid C the result is false, because B
        // comes first; with no enabled action, or no bank for slot, the result is also false.
        if ((bank = midiControl.findBank(slot)) == null) return false;
        // the first enabled action decides
        for (BaseParam action : bank.items)
            if (action.isEnabled())
                return action.getTitle().equals(actionUid);
        return false;
    }

    @Override
    public void applyFloat(float e, Object sender) {

    }

    @Override
    public void step(int key) {

    }

    //</editor-fold>

    @Override
    public void dataChanged(Object sender, Object secondValue) {
        Boolean state = (Boolean) sender;
        // secondValue is passed on as the origin of the change.
        propagateChange(secondValue);
    }

    private void propagateChange(Object orig) {
        // Skips changes this object made itself, since applyRaw dispatches once after all of its
        // edits.
        if(orig == this)
            return;
        dispatch(true,false,orig,0);
    }

}
