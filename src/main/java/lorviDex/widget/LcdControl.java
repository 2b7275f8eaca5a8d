package lorviDex.widget;

import lorviDex.action.ActionRecord;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.BaseParam;
import lorviDex.param.Parameter;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.DeviceContext;

/**
 * The display of a strip of a MIDI surface: its text is made of the value texts of its enabled
 * actions (labels, the mute state), one line each. How the surface takes a text (the layout of its
 * display message) is not known to this build, so the display keeps its text and sends nothing.
 */
public class LcdControl extends SurfaceControl {
    private final Parameter<String> text = Observables.create("");

    public LcdControl(Context context, DeviceContext device, int index, String name) {
        super(context, device);
        this.index = index;
        this.name = name;
        this.title = name;
    }

    @Override
    public boolean handleMessage(int dataType, int data1, int data2) {
        return false;
    }

    @Override
    public String getType() {
        return "lcd";
    }

    @Override
    public void initRecords() {
        records.add(new ActionRecord("main", "Display", 500, new int[] {2, 4}, 2));
    }

    @Override
    public Parameter<?> getParameter() {
        return text;
    }

    @Override
    public void onValueChanged(Object value, int trackIndex) {
        updateFromTracks();
    }

    @Override
    public void updateFromTracks() {
        if (records.isEmpty()) {
            return;
        }
        final StringBuilder lines = new StringBuilder();
        for (BaseParam action : records.get(0).items) {
            if (action.isEnabled()) {
                lines.append(lines.length() == 0 ? "" : "\n").append(action.getValueText());
            }
        }
        text.set(lines.toString(), this);
    }

    @Override
    public void readState(JsonObject json) {
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
