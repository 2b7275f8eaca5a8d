/*
 * Turns the knob widget into a slider by replacing its handler with a FlaggedTask around a
 * SliderModel. It adds a persisted defaultSensitivity flag, edited through a SensitivityPanel.
 * Both createHandler and createView go through createController, so either route yields the same
 * kind of task.
 */
package lorviDex.tracks;

import lorviDex.binding5.ConditionalView;
import lorviDex.binding6.FlaggedTask;
import lorviDex.binding6.ScopedDataTask;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.SensitivityPanel;
import lorviDex.config.JsonObject;
import lorviDex.screen.ScreenManager;
import lorviDex.sliders.SliderModel;

/**
 * Knob variant with a sensitivity option. It keeps the knob size because getPresetSizes is final
 * in KnobWidget.
 */
public final class SliderWidget extends KnobWidget {
    {
        label = "[label]";
    }

    public SliderWidget() {
    }

    private boolean defaultSensitivity;

    @Override
    public void loadState(JsonObject state) {
        super.loadState(state);
        // A missing key resets the flag to false instead of keeping the current value.
        defaultSensitivity = state.getBoolean("defaultSensitivity", false);
    }

    @Override
    public JsonObject saveState() {
        JsonObject state = super.saveState();
        state.put("defaultSensitivity", defaultSensitivity);
        return state;
    }

    @Override
    public String getDisplayName() {
        return "Slider";
    }

    @Override
    public String getType() {
        return "slider";
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new SensitivityPanel(apc);
    }

    private FlaggedTask createController(ScreenManager apc) {
        // The flag is passed inverted: defaultSensitivity false gives true to FlaggedTask, and
        // true gives false.
        return new FlaggedTask(apc, this, new SliderModel(apc), !defaultSensitivity);
    }

    @Override
    protected ScopedDataTask<?> createHandler(ScreenManager apc) {
        return createController(apc);
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        return createController(apc);
    }

}
