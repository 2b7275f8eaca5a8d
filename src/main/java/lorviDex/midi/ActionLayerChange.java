/*
 * Makes the action at one position, actionIndex, the enabled one in every bank of every control
 * whose name starts with the layer's controller name; in toggle mode it steps that position
 * through all actions instead. MidiDeviceLayer collects the matching controls and calls
 * onControlAdded and onControlRemoved. For each control this object listens to the control itself
 * and to the enabled state of the action at actionIndex in each bank, and keeps those actions in
 * enabledActions. Their state changes and any binding changes are re-dispatched unless they came
 * from this object, and isOn checks whether actionIndex is the first enabled position everywhere.
 */
package lorviDex.midi;

import lorviDex.action.ActionList;
import lorviDex.action.ActionRecord;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.surface.SurfaceControl;
import lorviDex.surface.SurfaceControlListener;
import lorviDex.registry.MidiControlListener;
import lorviDex.context.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActionLayerChange extends BaseParam implements ParameterListener, SurfaceControlListener, MidiControlListener {

    public int actionIndex;
    /**
     * 0 is absolute, where press selects actionIndex and release restores savedIndex; 1 steps
     * actionIndex forward on each call.
     */
    public int selectMode = 0; // absolute
    /**
     * Position restored on release in absolute mode; it is captured from the first control's banks
     * on press.
     */
    private int savedIndex = 0;
    private final MidiDeviceLayer midiLayer;
    /**
     * Actions at actionIndex whose enabled state is listened to; the set makes sure each one gets
     * its listener only once.
     */
    private final Set<BaseParam> enabledActions = new HashSet<>();

    public ActionLayerChange(Context host) {
        super("actionLayerChange", host);
        midiLayer=new MidiDeviceLayer(host,this, true);
    }

    public void setLayerName(String name) {
        midiLayer.controllerName = name;
    }

    @Override
    public Object getExtra() { return enabledActions; }

    @Override
    public String getLabel() {
        return "Enable " + midiLayer.controllerName + "*/action " + actionIndex;
    }

    @Override
    public boolean isOn() {
        // Toggle mode never reports on.
        if(selectMode == 1) return false;

        List<SurfaceControl> controls = midiLayer.controls;
        if(controls.size() == 0)
            return false;

        // A control passes when the first bank with an enabled action has it at actionIndex; later
        // banks are not checked. A bank with nothing enabled counts only if actionIndex is beyond
        // its size, and a control with no enabled action anywhere passes only if all of its banks
        // count. Example with actionIndex 2: two banks of sizes 2 and 3 with nothing enabled fail
        // on the second bank, while a bank [off, off, on] passes.
        for(SurfaceControl control : controls) {
            // check all banks are set
            int okBanks = 0;
            boolean matched = false;
            for(ActionRecord bank : control.getBanks()) {
                List<BaseParam> actions = bank.items;
                int oi = -1;
                for (int i = 0; i < actions.size(); i++)
                    if (actions.get(i).isEnabled()) {
                        oi = i;
                        break;
                    }
                if (oi == -1) {
                    if (actionIndex >= actions.size())
                        okBanks++;
                    continue;
                }
                // the first enabled action decides for this control
                if (oi != actionIndex)
                    return false;
                matched = true;
                break;
            }
            if(matched || okBanks == control.getBanks().size())
                continue; // all is ok
            return false;
        }
        return true;
    }

    @Override
    public String getValueText() {
        return "";
    }

    @Override
    public float getValue() {
        return 0;
    }

    @Override
    public void step(int key) {

    }

    @Override
    public float getNormalized() {
        // Returns the raw index, unscaled.
        return actionIndex;
    }

    @Override
    public boolean applyRaw(boolean state, Object sender) {
        List<SurfaceControl> controls = midiLayer.controls;
        if(controls.size() == 0) return false;

        if(selectMode == 1) { // toggle through all
            // Example: largest bank sizes of 2 and 3 give max 3, so actionIndex goes from 0 to 1,
            // then to 2, and then wraps back to 0.
            actionIndex++;
            int max=0;
            for(SurfaceControl control : controls)
                for(ActionRecord bank : control.getBanks())
                    max = Math.max(max, bank.items.size());
            if(actionIndex >= max)
                actionIndex = 0;

            // Listeners move from the actions at the old position to those at the new one.
            for(SurfaceControl control : controls) {
                detachControl(control);
                attachControl(control);
            }

            selectAction(actionIndex);
            dispatch(true,false,sender,0);
            return false;
        }

        // select mode is absolute
        if(state) {
            // Remembers an enabled position other than actionIndex. The break only leaves the
            // inner loop, so an enabled action found in a later bank overwrites one found earlier.
            // If none is found, savedIndex keeps its previous value.
            for(ActionRecord bank : controls.get(0).getBanks()) { // only the first control is inspected
                List<BaseParam> actions = bank.items;
                for(int i = 0; i < actions.size(); i++) {
                    BaseParam action = actions.get(i);
                    if(action.enabled.getValue() && i != actionIndex) {
                        savedIndex = i;
                        break;
                    }
                }
            }
            selectAction(actionIndex);
        } else {
            if(savedIndex == -1) return false;
            selectAction(savedIndex);
        }

        dispatch(true,false,sender,0);
        return false;
    }

    /**
     * In each bank every action except selectedIdx is disabled, and then selectedIdx is enabled if
     * the bank has that position. A bank with selectedIdx or fewer actions ends with nothing
     * enabled, which isOn accepts for such a bank.
     */
    private void selectAction(int selectedIdx) {
        for(SurfaceControl control : midiLayer.controls)
            for(ActionRecord bank : control.getBanks()) {
                ActionList actions = bank.items;
                for(int i = 0; i < actions.size(); i++) {
                    if(i == selectedIdx) continue;
                    Parameter enabled = actions.get(i).enabled;
                    if((Boolean) enabled.getValue())
                        enabled.setValue(false, this);
                }
                if (selectedIdx < 0 || selectedIdx >= actions.size())
                    continue;
                actions.get(selectedIdx).enabled.setValue(true, this);
            }
    }

    @Override
    public void applyFloat(float earlyOut, Object sender) {

    }

    @Override
    public void activate() {
        // With actionIndex 0 the default restore position is 1, so a release with nothing captured
        // does not reselect the same position.
        if(actionIndex==0)
            savedIndex = 1;
        midiLayer.activate();
        super.activate();
    }

    @Override
    public void reset() {

        // Listeners are dropped before midiLayer.reset, because that reset empties the control
        // list this loop walks.
        for(BaseParam entry : enabledActions)
            entry.enabled.removeListener(this);
        enabledActions.clear();

        for(SurfaceControl control : midiLayer.controls)
            control.removeListener((SurfaceControlListener) this);

        midiLayer.reset();
        super.reset();
    }

    // <editor-fold desc="persistence">

    @Override
    public ParamNode createNode() {
        ParamNode actionIdxNode = ParamNode.of("Action index");
        actionIdxNode.tag = "actionIndex";
        // Positions 0 to 49 are offered, and only under absolute mode; toggle mode takes no index.
        for(int i = 0; i < 50; i++) {
            ParamNode aiNode = ParamNode.of("Action " + i).setData(i);
            actionIdxNode.add(aiNode);
        }

        ParamNode ui = midiLayer.createNode();

        ParamNode bindMode = ParamNode.of("Mode");
        bindMode.tag = "selectMode";
        bindMode.add(ParamNode.of("Absolute").setData(0).add(actionIdxNode));
        bindMode.add(ParamNode.of("Toggle through all").setData(1));

        ui = ui.add(bindMode);
        return ui;
    }


    @Override
    public void readConfig(JsonObject config) {
        // Stores actionIndex and selectMode into config, followed by the layer's names.
        config.put("actionIndex", actionIndex);
        config.put("selectMode", selectMode);
        midiLayer.readConfig(config);
    }

    @Override
    public void writeConfig(JsonObject config) {
        // Loads from config, with both values defaulting to 0 (first position, absolute mode).
        actionIndex = config.get("actionIndex", 0);
        selectMode = config.get("selectMode", 0);
        midiLayer.writeConfig(config);
    }

    // </editor-fold>

    // <editor-fold desc="pointers">

    @Override
    public void onControlAdded(SurfaceControl control) {
        // Called by the layer for each matching control; listens to the control's binding changes
        // and to the action at actionIndex in each bank.
        control.addListener((SurfaceControlListener) this);
        attachControl(control);
    }

    @Override
    public void onControlRemoved(SurfaceControl control) {
        control.removeListener((SurfaceControlListener) this);
        detachControl(control);
    }

    private void detachControl(SurfaceControl control) {
        // Removes every action of the control from the watched set, whatever its position, so a
        // changed actionIndex leaves no stale listener.
        for(ActionRecord bank : control.getBanks())
            for (BaseParam action : bank.items) {
                action.enabled.removeListener(this);
                enabledActions.remove(action);
            }
    }

    @Override
    public void onBindingAdded(SurfaceControl control, BaseParam node) {
        attachControl(control);
        dispatch(true,false,this,0);
    }

    @Override
    public void onBindingRemoved(SurfaceControl control, BaseParam node) {
        // The removed node is unwatched directly in case it is no longer listed in the control's
        // banks; the control is then re-attached from scratch.
        if (enabledActions.remove(node))
            node.enabled.removeListener(this);
        detachControl(control);
        attachControl(control);
        dispatch(true,false,this,0);
    }

    private void attachControl(SurfaceControl control) {
        for(ActionRecord bank : control.getBanks()) {
            List<BaseParam> actions = bank.items;
            // Banks too short for actionIndex contribute nothing.
            if (actionIndex < 0 || actionIndex >= actions.size())
                continue;
            BaseParam action = actions.get(actionIndex);
            if (enabledActions.add(action))
                action.enabled.addListener(this);
        }
    }

    @Override
    public void dataChanged(Object sender, Object secondValue) {
        Boolean state = (Boolean) sender;
        // Re-dispatches only changes not made by this object; selectAction passes this object as
        // sender, and applyRaw dispatches once on its own.
        if(secondValue != this)
            dispatch(true,false,secondValue,0);
    }

    // </editor-fold>

}
