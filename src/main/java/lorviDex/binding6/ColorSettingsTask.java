/*
 * Drives a FaderControl from its host's unit and recolors it from theme styles chosen by the
 * layout. The constructor creates three color bindings whose callbacks store a style name and call
 * applyColors. attach wires each binding to the first item of the matching layout action before
 * the base attach, then binds value and label, or shows the Unassigned placeholder when there is
 * no host. applyColors starts from a fresh copy of the control's theme data on every change and
 * overlays each color whose name is non-empty. detach releases all three bindings before the base
 * detach.
 */
package lorviDex.binding6;

import lorviDex.action.ActionRecord;
import lorviDex.adapters.ParamAdapter;
import lorviDex.binding5.ColorWidget;
import lorviDex.convert.Context;
import lorviDex.fader.FaderControl;
import lorviDex.element.Element;
import lorviDex.observable.Observables;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Table;
import lorviDex.tracks.FaderWidget;
import lorviDex.values.Resolver;
import lorviDex.values.TextValue;

/**
 * Binds a {@link FaderControl} to its host and applies the knob and slot
 * colors named by the layout.
 */
public final class ColorSettingsTask extends DataBoundTask<FaderControl> {
    private final ColorWidget.ColorBinding knobColorWidget;
    private final Table.Properties styleBuilder;
    private final ColorWidget.ColorBinding slotColorWidget;
    /**
     * Style names start empty, and an empty name leaves that color at the value from the control's
     * own theme data.
     */
    private String slotColor = "";
    private final ColorWidget.ColorBinding knobLineColorWidget;
    private String knobLineColor = "";
    private String knobColor = "";

    public ColorSettingsTask(ScreenManager screen, FaderWidget faderWidget, FaderControl faderControl) {
        super(screen, faderWidget, faderControl);
        styleBuilder = faderControl.themeData;
        knobColorWidget = new ColorWidget.ColorBinding("", knobColor -> {
            this.knobColor = knobColor;
            applyColors();
        });
        slotColorWidget = new ColorWidget.ColorBinding("", slotColor -> {
            this.slotColor = slotColor;
            applyColors();
        });
        knobLineColorWidget = new ColorWidget.ColorBinding("", knobLineColor -> {
            this.knobLineColor = knobLineColor;
            applyColors();
        });
    }

    @Override
    public final void attach() {
        // Color bindings are wired before super.attach; a layout with no action of that name, or
        // an action with no items, leaves the binding unbound and its name empty.
        bindColor(knobColorWidget, "knobColor");
        bindColor(slotColorWidget, "slotColor");
        bindColor(knobLineColorWidget, "knobLineColor");
        super.attach();
        if (host == null) {
            showEmpty();
            return;
        }
        // The host's unit is resolved against the layout's min and max before the value is bound
        // through a ParamAdapter over the host.
        Context ctx = Resolver.resolve(host.getUnit(), context.minValue, context.maxValue);
        ParamAdapter adapter = new ParamAdapter(host);
        view.bindValueWithRange(adapter, ctx);
        view.setValueText(context.getLabelText());
    }

    private void bindColor(ColorWidget.ColorBinding colorBinding, final String colorRef) {
        ActionRecord intent;
        if ((intent = context.getAction(colorRef)) == null || intent.items.isEmpty())
            return;
        colorBinding.bind(intent.items.get(0));
    }

    private void applyColors() {
        // Because every call starts from a new copy, a name that a later callback clears drops its
        // override instead of keeping the old color.
        Table.Style sheet = styleBuilder.copy();
        if (!knobColor.isEmpty()) {
            Table.Style found = Element.theme.styles.find(knobColor);
            // A knob style sets both the knob and knob-line colors; the knobLineColor block runs
            // afterwards, so when both names are set the knob-line value comes from knobLineColor.
            sheet.put("knob-color", found.getValue("knob-color"));
            sheet.put("knob-line-color", found.getValue("knob-line-color"));
        }
        if (!slotColor.isEmpty()) {
            sheet.put("slot-color", Element.theme.styles.find(slotColor).getValue("slot-color"));
        }
        if (!knobLineColor.isEmpty()) {
            sheet.put("knob-line-color", Element.theme.styles.find(knobLineColor).getValue("knob-line-color"));
        }
        view.setTheme(sheet);
    }

    @Override
    public final void detach() {
        slotColorWidget.release();
        knobColorWidget.release();
        knobLineColorWidget.release();
        super.detach();
    }

    @Override
    protected final void applyData(Context ctx) {
        // A null resolved context hides the view; otherwise the resolved range is applied and the
        // view is shown.
        if (ctx == null) {
            view.setActive(false);
        } else {
            view.setRange(ctx);
            view.setActive(true);
        }
    }

    @Override
    protected final void applyText(String text) {
        view.setValueText(text);
    }

    @Override
    protected final void showEmpty() {
        // Placeholder state: a constant 0 value labeled Unassigned.
        view.clear();
        view.bindValueWithRange(Observables.constant(0f), new TextValue("Unassigned"));
    }
}
