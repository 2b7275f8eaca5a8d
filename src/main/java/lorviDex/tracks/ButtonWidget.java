/*
 * Defines a push-button widget with four trigger actions (click, long click, touch, momentary) and
 * a colour action, plus persisted behaviour and text settings. The stored behave code decides
 * which one trigger action loadActions fills from json. createView binds all four triggers into a
 * ButtonControl inside a ButtonPanel and leaves unconfigured ones null. The class also owns the
 * shared colour table that BackgroundWidget and LabelWidget use to turn a style index into a
 * colour value.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ColorWidget;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.buttons.ButtonControl;
import lorviDex.buttons.ButtonView;
import lorviDex.colors.ColorOption;
import lorviDex.geometry.Coordinate;
import lorviDex.items.ItemsParameter;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.LabelPanel;
import lorviDex.config.JsonObject;
import lorviDex.param.Parameter;
import lorviDex.registry.ActionRegistry;
import lorviDex.screen.ScreenManager;
import lorviDex.text.TextLabel;
import lorviDex.ui.Dimens;
import lorviDex.param.BaseParam;
import java.util.HashMap;
import java.util.Map;

public final class ButtonWidget extends Widget {

    /**
     * The table is static and shared by all widgets, and stays empty until getColorOptions first
     * fills it.
     */
    private static final Map<Integer, ColorOption> colorOptions = new HashMap<Integer, ColorOption>();

    public static Map<Integer, ColorOption> getColorOptions() {
        // The first call inserts keys 0 to 7, and later calls return the same map. Key 0 maps to
        // an empty value, which callers pass on as an empty colour.
        if (colorOptions.isEmpty()) {
            colorOptions.put(0, new ColorOption("Regular", ""));
            colorOptions.put(1, new ColorOption("Red", "red"));
            colorOptions.put(3, new ColorOption("Blue", "blue"));
            colorOptions.put(4, new ColorOption("Green", "green"));
            colorOptions.put(2, new ColorOption("Yellow", "yellow"));
            colorOptions.put(5, new ColorOption("Magenta", "magenta"));
            colorOptions.put(6, new ColorOption("Cyan", "cyan"));
            colorOptions.put(7, new ColorOption("White", "white"));
        }
        return colorOptions;
    }

    private boolean showLabel = true;
    public int style = 0;
    /**
     * loadActions reads this behaviour code: 0 and 3 load click, 1 loads longClick, 4 loads touch
     * and 2 loads momentary, while any other value loads nothing. createView passes it to the
     * control only when it is 3.
     */
    private int behave = 0;
    @TextLabel.TextPosition
    private int tpos;
    @TextLabel.TextFormat
    private int textFormat;

    // default size if not specified
    private int tSizeDp = 13;

    {
        label = "[label]\n[value]";

        int[] levels = new int[] { 1 };
        actions.add(new ActionRecord("click", "Click", 20, levels, 3));
        actions.add(new ActionRecord("longClick", "Long click", 20, levels, 3));
        actions.add(new ActionRecord("touch", "Touch", 20, levels, 3));
        actions.add(new ActionRecord("momentary", "Momentary", 20, levels, 3));

        actions.add(new ActionRecord("color", "Color", 1, new int[] { 0 }, 1));
    }

    public ButtonWidget() {
    }

    @Override
    public void loadActions(JsonObject json, ActionRegistry v) {
        // Only one action's items are loaded from json; the other three keep whatever items they
        // already hold.
        if (behave == 0 || behave == 3) {
            getAction("click").items.load(json, v);
        } else if (behave == 1) {
            getAction("longClick").items.load(json, v);
        } else if (behave == 4) {
            getAction("touch").items.load(json, v);
        } else if (behave == 2) {
            getAction("momentary").items.load(json, v);
        }
    }

    @Override
    public void loadState(JsonObject state) {
        super.loadState(state);
        style = state.getInt("style", style);
        behave = state.getInt("behave", behave);
        showLabel = state.getBoolean("showLabel", showLabel);
        tpos = state.getInt("tpos", tpos);
        // Unlike the other keys, a missing textFormat falls back to 2 rather than to the current
        // field, and a missing tSizeDp falls back to 13.
        textFormat = state.getInt("textFormat", 2);
        tSizeDp = state.getInt("tSizeDp", 13);
    }

    @Override
    public JsonObject saveState() {
        JsonObject state = super.saveState();
        state.putInt("style", style);
        state.putInt("behave", behave);
        state.put("showLabel", showLabel);
        state.putInt("tpos", tpos);
        state.putInt("textFormat", textFormat);
        state.putInt("tSizeDp", tSizeDp);
        return state;
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.unitW, Dimens.unitH) };
    }

    @Override
    public String getType() {
        return "btn";
    }

    @Override
    public String getDisplayName() {
        return "Button";
    }

    @Override
    public String getCategory() {
        return "General";
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new LabelPanel(apc);
    }

    /**
     * Wraps the ButtonControl with colour handling. It writes the label text into the view on
     * every start and hides itself while the host widget is inactive.
     */
    static final class ButtonPanel extends ColorWidget<ButtonView> {
        public ButtonPanel(ScreenManager apc, ButtonWidget host, ButtonControl v, String backgroundColorHint) {
            super(apc, host, v, backgroundColorHint);
        }

        @Override
        public void start() {
            super.start();

            // Copies the label text from context into the view each time the panel starts, after
            // the base start has run.
            view.setText(context.getLabelText());
        }

        @Override
        public boolean isVisible() {
            if (!super.isVisible())
                return false;
            // A null host counts as active, so the panel is then visible whenever the base check
            // passes.
            if (host != null && !host.isActive())
                return false;
            return true;
        }
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        ButtonControl buttonControl = new ButtonControl(apc, "");
        // A style key with no entry gives an empty colour hint instead of failing; for example,
        // style 9 yields "".
        String backgroundColorHint = ButtonWidget.getColorOptions().get(style) != null ? ButtonWidget.getColorOptions().get(style).value : "";
        ButtonPanel control = new ButtonPanel(apc, this, buttonControl, backgroundColorHint);

        // Each binding is null when its action is missing or has no items, so only configured
        // triggers get a parameter.
        Parameter param0 = bindSetting("click");
        Parameter param1 = bindSetting("longClick");
        Parameter param2 = bindSetting("momentary");
        Parameter param3 = bindSetting("touch");

        buttonControl.setPrimary(param0);
        buttonControl.longClick = param1;
        buttonControl.momentary = param2;
        buttonControl.touch = param3;
        // Long-click handling is turned on only when the longClick action has items.
        buttonControl.setHasLongClick(buttonControl.longClick != null);
        buttonControl.addParameter(param0);
        buttonControl.addParameter(param1);
        buttonControl.addParameter(param2);
        buttonControl.addParameter(param3);
        // The control starts in the released (false) state.
        buttonControl.setValue(Boolean.FALSE);

        // With showLabel off, the label view is hidden instead of bound. Its text size, format and
        // position below are still set.
        if (showLabel) {
            buttonControl.bindLabel(control.label);
        } else {
            buttonControl.labelWidget.setVisible(false);
        }

        // Only behaviour 3 is forwarded; for any other code the control keeps its own default.
        if (behave == 3)
            buttonControl.setBehaviour(behave);

        TextLabel labelWidget = buttonControl.labelWidget;
        labelWidget.setTextSize(tSizeDp);
        labelWidget.textFormat = textFormat;
        labelWidget.setTextPosition(tpos);

        return control;
    }

    /**
     * Wraps an action's items as a boolean parameter, or returns null when the action is absent or
     * has no items.
     */
    private Parameter<Boolean> bindSetting(String x) {
        ActionRecord act = getAction(x);
        if (act != null && !act.items.isEmpty())
            return new ItemsParameter(act.items);
        return null;
    }

    @Override
    public BaseParam getFirstParam() {
        BaseParam p = null;
        // Scans actions in insertion order, with click first and colour last, and returns the
        // first item found. It returns null when every action is empty.
        for (ActionRecord s : actions) {
            if ((p = s.items.first()) != null)
                break;
        }
        return p;
    }
}
