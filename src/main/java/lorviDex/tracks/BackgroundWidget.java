/*
 * Defines a background tile widget with one colour action and two integer settings, stored under
 * "style" and "colorMode". Its view is a StatusNotifier around a PopupWidget. The style index is
 * turned into a colour string through ButtonWidget's shared colour table only when createView
 * runs, so a changed style shows up on the next createView call.
 */
package lorviDex.tracks;

import lorviDex.action.ActionRecord;
import lorviDex.binding5.ConditionalView;
import lorviDex.binding5.Widget;
import lorviDex.binding6.StatusNotifier;
import lorviDex.geometry.Coordinate;
import lorviDex.itemsettings.AppearancePanel;
import lorviDex.itemsettings.BaseSettings;
import lorviDex.config.JsonObject;
import lorviDex.element.Element;
import lorviDex.popup.PopupWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;

public final class BackgroundWidget extends Widget {

    @Override
    public String getType() {
        return "bg";
    }

    @Override
    public String getDisplayName() {
        return "Background";
    }

    @Override
    public String getCategory() {
        return "General";
    }

    {
        // Adds the single colour action in the instance initializer, so it is already in the
        // actions list before loadState or createView run.
        actions.add(new ActionRecord("color", "Color", 1, new int[]{0}, 1));
    }

    private int colorStyle = 0;

    @Override
    public BaseSettings createSettings(ScreenManager dlc) {
        return new AppearancePanel(dlc);
    }

    @Override
    public Coordinate[] getPresetSizes() {
        return new Coordinate[]{new Coordinate(1.5F * Dimens.unitW, 2 * Dimens.unitH)};
    }

    @Override
    public void loadState(JsonObject state) {
        super.loadState(state);
        // A missing key keeps the current field value, so a state without "style" leaves the
        // default 0.
        colorStyle = state.getInt("style", colorStyle);
        backgroundColorMode = state.getInt("colorMode", backgroundColorMode);
    }

    @Override
    public JsonObject saveState() {
        JsonObject state = super.saveState();
        state.putInt("style", colorStyle);
        state.putInt("colorMode", backgroundColorMode);
        return state;
    }

    private int backgroundColorMode = 0;

    @Override
    public ConditionalView<?> createView(ScreenManager dlc, boolean highlight) {
        // Style 0 gives an empty colour hint without reading the colour table. Any other style is
        // looked up there; for example, 3 gives the value "blue".
        return new StatusNotifier(dlc, this, new PopupWidget(dlc), backgroundColorMode, colorStyle == 0 ? "" : ButtonWidget.getColorOptions().get(colorStyle).value);
    }

    @Override
    public Element wrap(ScreenManager dlc, ConditionalView<?> control, int hints) {
        // Passes one fewer than the hints it received to the base wrapper.
        return super.wrap(dlc, control, hints - 1);
    }

}
