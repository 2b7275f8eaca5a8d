/*
 * Defines a text label widget with a text action and a colour action, and persists position,
 * format, size, style and colour mode. Its view is a TextLabel inside a StyledNotifier. loadState
 * also accepts a size index under "tSize" and converts it to a dp size. saveState writes only the
 * dp form, so a loaded index is stored as tSizeDp from then on.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.binding6.StyledNotifier;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.itemsettings.TextStylePanel;
import lorviDex.config.JsonObject;
import lorviDex.screen.ScreenManager;
import lorviDex.text.TextLabel;
import lorviDex.ui.Dimens;

public final class LabelWidget extends Widget {

    @TextLabel.TextPosition
    private int tpos;
    @TextLabel.TextFormat
    private int textFormat;
    private int tSizeDp = 13;
    public int style = 0;
    private int colorMode = 0;

    {
        actions.add(new ActionRecord("main", "Text", 1, new int[] { 0 }, 0));
        actions.add(new ActionRecord("color", "Color", 1, new int[] { 0 }, 1));

        label = "[label]: [value]";
        margin = 0;
    }

    @Override
    public void loadState(JsonObject state) {
        super.loadState(state);
        style = state.getInt("style", style);
        tpos = state.getInt("tpos", tpos);
        // A missing textFormat resets to 0 rather than keeping the current field.
        textFormat = state.getInt("textFormat", 0);
        int sVal = state.getInt("tSize", -1);
        tSizeDp = state.getInt("tSizeDp", 13);
        // A stored tSize index overrides tSizeDp: 0 gives 8, 1 gives 10, 3 gives 15, 4 gives 20
        // and 5 gives 30. Any other non-negative index, including 2, gives 13. For example, tSize
        // 4 with tSizeDp 12 loads as 20.
        if (sVal >= 0) {
            switch (sVal) {
            case 1:
                tSizeDp = 10;
                break;
            case 3:
                tSizeDp = 15;
                break;
            case 4:
                tSizeDp = 20;
                break;
            case 5:
                tSizeDp = 30;
                break;
            case 0:
                tSizeDp = 8;
                break;
            default:
                tSizeDp = 13;
            }
        }
        colorMode = state.getInt("colorMode", 0);
    }

    @Override
    public JsonObject saveState() {
        JsonObject state = super.saveState();
        state.putInt("style", style);
        state.putInt("tpos", tpos);
        state.putInt("textFormat", textFormat);
        state.putInt("tSizeDp", tSizeDp);
        state.putInt("colorMode", colorMode);
        return state;
    }

    @Override
    public String getType() {
        return "lbl";
    }

    @Override
    public String getDisplayName() {
        return "Label";
    }

    @Override
    public String getCategory() {
        return "General";
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[] { new Coordinate(Dimens.unitW, Dimens.labelH) };
    }

    @Override
    public ConditionalView<?> createView(ScreenManager apc, boolean highlight) {
        TextLabel label = new TextLabel(apc, "", tpos, textFormat);
        // A style key missing from the colour table gives an empty value instead of failing.
        String cx = ButtonWidget.getColorOptions().get(style) != null ? ButtonWidget.getColorOptions().get(style).value : "";
        label.setTextSize(tSizeDp);
        // Style 0 always passes an empty colour, which matches the table's empty value for key 0.
        return new StyledNotifier(apc, this, label, colorMode, style == 0 ? "" : cx);
    }

    @Override
    public BaseSettings createSettings(ScreenManager apc) {
        return new TextStylePanel(apc);
    }
}
