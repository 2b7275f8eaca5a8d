/*
 * Mirrors the first parameter bound to a picked MIDI surface control and expands text templates
 * with its label or value. On each pick, the old listeners are removed. The new control's attach
 * events and each bound parameter's enabled flag are then observed, and rebindTarget attaches to
 * the first item of the control's first action record. When that target changes, onChanged applies
 * the fixed text mode, or in dynamic mode shows the value and restarts a timeout whose expiry
 * switches to the label. expandTemplate fills the [label], [shortLabel] and [value] placeholders
 * from the target.
 */
package lorviDex.midi;

import lorviDex.action.ActionRecord;
import lorviDex.context.Context;
import lorviDex.registry.MidiRegistry;
import lorviDex.config.JsonObject;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamListener;
import lorviDex.param.ParamNode;
import lorviDex.surface.SurfaceControlListener;
import lorviDex.surface.SurfaceControl;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;
import lorviDex.ui.DeviceContext;

import java.util.Iterator;

public final class MidiLabelRef extends BaseParam implements Timeoutable, ParameterListener, ParamListener, SurfaceControlListener {
  /**
   * 0 is dynamic (value, then label after the timeout), 1 is label only and 2 is value only,
   * matching the choices in createNode.
   */
  public int textMode = 0;
  private final TimeoutManager buffer;
  public final ControllerRef picker;
  private BaseParam selected;
  SurfaceControl control;
  /**
   * When true, [value] expands to the target's short label instead of its value text.
   */
  private boolean showLabel = false;

  public MidiLabelRef(Context context) {
    super("midiLabelRef", context);
    // Countdown whose expiry calls timeout(); its listener is set just below.
    this.buffer = new TimeoutManager(1000, (byte) 0);
    this.picker = new ControllerRef(super.host);
    this.buffer.listener = this;
    this.picker.addListener(new ParamListener() {
        @Override
        public final void onChanged() {
        }

        @Override
        public final void onValue(Object value, int size) {
          // Old subscriptions are removed before control is replaced, so no listeners stay on the
          // previous control or target.
          MidiLabelRef.this.unbindTarget();
          MidiLabelRef.this.control = MidiLabelRef.this.picker.controlRef;
          MidiLabelRef casted;
          if ((casted = MidiLabelRef.this).control != null) {
            casted.control.addAttachListener((SurfaceControlListener) casted);
            Iterator iterator = casted.control.getActions()
                                                .iterator();

            while (iterator.hasNext()) {
              Iterator actionIterator = ((ActionRecord) iterator.next())
                                                .items.iterator();

              while (actionIterator.hasNext()) {
                BaseParam param = (BaseParam) actionIterator.next();
                // Each bound parameter's enabled flag reports to dataChanged, which looks up the
                // target again.
                param.enabled.addListener(casted);
              }
            }

            casted.rebindTarget((Object) null);
          }
        }

        @Override
        public final void onActive(boolean b) {
        }
      });
  }

  @Override
  public final void writeConfig(JsonObject jsonObject) {
    this.picker.writeConfig(jsonObject);
    this.textMode = jsonObject.getInt("textMode", this.textMode);
  }

  @Override
  public final void readConfig(JsonObject jsonObject) {
    this.picker.readConfig(jsonObject);
    jsonObject.put("textMode", this.textMode);
  }

  @Override
  public final void activate() {
    this.picker.activate();
  }

  @Override
  public final boolean isActive() {
    // Active only while a target is selected and that target itself is active.
    return !(this.selected == null || !this.selected.isActive());
  }

  /**
   * Undoes the subscriptions made when a control was picked; selected is cleared in rebindTarget,
   * not here.
   */
  protected final void unbindTarget() {
    Iterator iterator;
    if (this.selected != null) {
      this.selected.removeListener(this);
    }

    if (this.control != null) {
      this.control.removeAttachListener((SurfaceControlListener) this);
      iterator = this.control.getActions()
                        .iterator();

      Iterator 
          ite;
      while (iterator.hasNext()) {
        ite = ((ActionRecord) iterator.next())
                      .items.iterator();

        while (ite.hasNext()) {
          BaseParam baseParam = (BaseParam) ite.next();
          baseParam.enabled.removeListener(this);
        }
      }
    }

  }

  @Override
  public final void reset() {
    this.picker.reset();
    // Removes all listeners from the picked control and the target before the base reset.
    this.unbindTarget();
    super.reset();
  }

  @Override
  public final  float getValue() {
    return 0.0F;
  }

  @Override
  public final void step(int steps) {
  }

  @Override
  public final boolean applyRaw(boolean after, Object source) {
    return false;
  }

  @Override
  public final void applyFloat(float value, Object source) {
  }

  @Override
  public final void onValue(Object value, int size) {
  }

  @Override
  public final void onChanged() {
    // Fixed modes: 1 always shows the label, and any other nonzero value always shows the value
    // text.
    if (this.textMode != 0) {
      this.showLabel = this.textMode == 1;
      this.dispatch(false, true, this, 0);
    } else {
      // Dynamic mode: show the value now, switch to the label when the timeout fires.
      this.showLabel = false;
      this.dispatch(false, true, this, 0);
      // Stop then start restarts the countdown, so a stream of changes keeps the value shown until
      // the changes pause.
      synchronized (this.buffer) {
        this.buffer.stop();
        this.buffer.start();
      }
    }
  }

  @Override
  public final void onActive(boolean active) {
  }

  @Override
  public final boolean isOn() {
    return false;
  }

  @Override
  public final String getLabel() {
    return this.picker.getLabel();
  }

  @Override
  public final String getValueText() {
    return this.picker.getValueText();
  }

  @Override
  public final String expandTemplate(String text) {
    // With no active target, every template expands to an empty string.
    if (this.selected != null && this.selected.isActive()) {
      try {
        if (text.contains("[label]")) {
          text = text.replace("[label]", this.selected.getLabel());
        }

        if (text.contains("[shortLabel]")) {
          text = text.replace("[shortLabel]", this.selected.getShortLabel());
        }

        if (text.contains("[value]")) {
          // In dynamic mode, this flips between value text and short label as changes and timeouts
          // arrive.
          if (this.showLabel) {
            text = text.replace("[value]", this.selected.getShortLabel());
          } else {
            text = text.replace("[value]", this.selected.getValueText());
          }
        }

        return text;
      } catch (RuntimeException runtimeException) {
        return "Error";
      }
    } else {
      return "";
    }
  }

  @Override
  public final ParamNode createNode() {
    // Lists every device's controls, keyed by device uid and control uid, then the text mode
    // choices; with no MIDI registry the menu is empty.
    MidiRegistry managerInstance = this.host.getMidiRegistry();
    ParamNode node = ParamNode.empty();
    ParamNode temp = ParamNode.of("Midi controller action");
    temp.tag = "midiDeviceUid";
    if (managerInstance == null) {
      return node;
    } else {
      for (DeviceContext next : managerInstance.devices) {
        ParamNode controller = ParamNode.of(next.name);
        controller.data = next.uid;
        controller.tag = "controllerUid";
        for (SurfaceControl surfaceControl : next.surface.controls) {
          ParamNode controlNode = ParamNode.of(surfaceControl.name);
          controlNode.data = surfaceControl.getUid();
          controller.add(controlNode);
        }
        temp.add(controller);
      }

      node.add(temp);
      temp = ParamNode.of("Text mode");
      temp.tag = "textMode";
      // Data values are the textMode codes: 0 dynamic, 2 value only, 1 label only.
      node.add(temp.add(ParamNode.of("Dynamic value/label").setData(0))
          .add(ParamNode.of("Value only").setData(2))
          .add(ParamNode.of("Label only").setData(1)));
      return node;
    }
  }

  @Override
  public final void onBindingAdded(SurfaceControl control, BaseParam target) {
    // Adding or removing a binding can change the control's first item, so the target is looked up
    // again.
    target.enabled.addListener(this);
    this.rebindTarget((Object) null);
  }

  @Override
  public final void onBindingRemoved(SurfaceControl control, BaseParam target) {
    target.enabled.removeListener(this);
    this.rebindTarget((Object) null);
  }

  @Override
  public final void dataChanged(Object sender, Object data) {
    Boolean enabled = (Boolean) sender;
    this.rebindTarget(data);
  }

  /**
   * Requires control to be non-null with at least one action record; the target is the first item
   * of record 0. If that item is this object, nothing is attached or dispatched, so it never
   * listens to itself. In dynamic mode, a new target starts by showing its label.
   */
  public final void rebindTarget(Object sender) {
    if (this.selected != null) {
      this.selected.removeListener(this);
      this.selected = null;
    }

    BaseParam baseParam;
    if ((baseParam = (this.control.getActions()
                                                           .get(0)).items.first()) != this) {
      this.selected = baseParam;
      if (baseParam != null) {
        baseParam.addListener(this);
        if (this.textMode == 0) {
          this.showLabel = true;
        }
      }

      this.dispatch(false, true, sender, 0);
    }
  }

  @Override
  public final void timeout() {
    // When the countdown ends, the display switches from value text to label.
    this.showLabel = true;
    this.dispatch(false, true, this, 0);
  }
}
