/*
 * Builds a WidgetRegistry from a table read from the first asset file. Each row from index 1 on
 * becomes a WidgetEntry named by its cells joined with spaces, and a factory is then bound to
 * every entry whose whole name matches one of the regular expressions below. Factories create a
 * widget for a screen and that row, often labelling it with the row's remaining cells through
 * applyLabelArgs. A name matched by two patterns makes register throw ConfigException, so the
 * patterns must not overlap.
 */
package lorviDex.widgetfactory;

import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.menus.MenuItemWidget;
import lorviDex.element.Element;
import lorviDex.widget.BaseWidget;
import lorviDex.util.Callbacks;
import lorviDex.util.HexCodec;
import lorviDex.style.Labelled;
import lorviDex.table.Table;
import lorviDex.table.TableParser;
import lorviDex.assets.AssetLoader;
import lorviDex.config.ConfigException;
import lorviDex.observable.Observables;
import lorviDex.ranges.FloatRange;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.controls.ButtonWidget;
import lorviDex.items.ColorBarButton;
import lorviDex.popup.PopupWidget;
import lorviDex.fader.FaderControl;
import lorviDex.sliders.SliderWidget;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.knob.KnobWidget;
import lorviDex.xx.LabelWidget;
import lorviDex.panels.Panel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Layout constructor.
 */
public final class WidgetFactory {
    public static WidgetRegistry createRegistry() throws ConfigException, IOException {
        // One range object is shared by the fader, both sliders and the knob below.
        final FloatRange rng = new FloatRange(0, 1, 0.1F, "Value");
        final WidgetRegistry r = new WidgetRegistry();

        new AssetLoader();
        final InputStream resUrl = AssetLoader.open(
                AssetLoader.files().get(0)
        );

        final Table table;
        try {
            final TableParser parser = new TableParser();
            parser.hasHeader = true;
            table = parser.parse(resUrl);
        } finally {
            resUrl.close();
        }
        String notePeer = null;

        // Starts at 1, so the row at index 0 of the parsed table never becomes an entry.
        for (int i = 1; i < table.rows.size(); ++i) {
            final Table.Row row = table.rows.get(i);
            // This is the entry name that every pattern is matched against; for example, cells
            // button and mute give "button mute".
            final String filter = HexCodec.join(" ", Arrays.asList(row.cells));
            String comment = "";

            // A row comment replaces any carried note. If it contains the pass-comment marker, the
            // marker is stripped and the trimmed text is carried to the following rows that have
            // no comment. For example, "pass-comment Red knob" gives "Red knob", which the next
            // rows without comments reuse until another commented row appears.
            if (row.comment != null) {
                comment = row.comment;
                notePeer = null;

                if (comment.contains(WidgetRegistry.commentMarker))
                    notePeer = comment = comment.replace(WidgetRegistry.commentMarker, "").trim();

            } else if (notePeer != null)
                comment = notePeer;

            r.entries.add(new WidgetEntry(filter, comment));
        }

        // Matches "area" on its own or followed by more words; cells from index 1 on become the
        // label, so "area Main panel" is labelled "Main panel" if PopupWidget is Labelled.
        r.register("area( .+)?", (screen, row) -> {
           final PopupWidget area;

           area = new PopupWidget(screen);
           applyLabelArgs(area, row, 1);

           return area;
        });

        // matches() needs the whole name to match, so "popup overlay" and the menu-item rows are
        // not caught here.
        r.register("popup", (screen, row)
                -> new PopupWidget(screen));

        r.register("scrollbar", (screen, row) -> {
            final Panel cont = new Panel(screen);

            cont.add(new LabelWidget(screen, "Scroll me"));
            cont.add(new LabelWidget(screen, "Scroll me"));
            cont.add(new LabelWidget(screen, "Scroll me"));
            cont.add(new LabelWidget(screen, "Scroll me"));
            cont.add(new LabelWidget(screen, "Scroll me"));
            cont.layout();

            // Runs whenever the scrollbar lays out its children, with the scrollbar itself as
            // element. The panel's children go into a new LinearContainer placed at the
            // scrollbar's x, y and width, and then the panel takes the scrollbar's full bounds.
            final ScrollbarWidget scroll;
            (scroll = new ScrollbarWidget(screen, element -> {
                final Container c = new LinearContainer(Container.START, 10.0F);
                for (Element child : cont.children)
                    c.add(child);

                // Lay the children out without a height limit
                c.getBounds().set(element.x, element.y, element.width, 2.1474836E09F);

                cont.setBounds(element.x, element.y, element.width, element.height);
            })).addChild(cont);

            return scroll;
        });

        r.register("popup overlay", (screen, row) -> {
                final PopupWidget w;

                (w = new PopupWidget(screen)).applyRow(row);
                return w;
        });

        r.register("popup menu-item",
                (screen, row)
                -> new MenuItemWidget(screen, new Intent(0, "Item"), "popup menu-item"));

        r.register("popup menu-item enabled",
                        (screen, row) -> {
                    final MenuItemWidget w;

                    (w = new MenuItemWidget(screen, new Intent(0, "Item"), "popup menu-item")).setEnabled(Boolean.TRUE);
                    return w;
                });

        r.register("indicator",
                        (screen, w) -> {
                    final IndicatorWidget iw;
                    (iw = new IndicatorWidget(screen, "I")).setEnabled(Boolean.FALSE);
                    return iw;
                });

        r.register("indicator enabled",
                        (screen, w)
                        -> {
                    final IndicatorWidget iw;
                    (iw = new IndicatorWidget(screen, "I")).setEnabled(Boolean.TRUE);
                    return iw;
                });

        // Matches "fader" and "fader red"; the latter gets the label "red". Both are bound to an
        // observable built from 0 and rng.
        r.register("fader( red)?",
                        (screen, w) -> {
                    final FaderControl fc;

                    applyLabelArgs(fc = new FaderControl(screen), w, 1);
                    fc.bindValue(Observables.of(0f, rng));
                    return fc;
                });

        r.register("slider",
                        (screen, w) -> {
                    final SliderWidget sw = new SliderWidget(screen);
                    sw.setFineScale(false);
                    sw.bind(Observables.of(.5F, rng));
                    return sw;
                });

        r.register("slider enabled",
                        (screen, w) -> {
                    final SliderWidget sw = new SliderWidget(screen);
                    sw.setFineScale(true);
                    sw.bind(Observables.of(.5F, rng));
                    return sw;
                });

        // Covers "button" and "button enabled". Labels come from cell 1, so the second is labelled
        // "enabled", and the word "enabled" sets no state here.
        r.register("button( enabled)?",
                        (screen, w) -> {
                    return createButton(screen, w, 1);
                });

        // Labelled from cell 1, so for example "button mute enabled" gets the label "mute
        // enabled".
        r.register("button (solo|mute)( enabled)?",
                        (screen, w) -> {
                    return createButton(screen, w, 1);
                });

        r.register("button color-bar",
                        (screen, w) ->
                                new ColorBarButton(screen, "Side color")
                );

        // Labels start at cell 0, so the colour or mixer name itself is shown, for example "red
        // enabled" or "mixer-bus".
        r.register("(red|green|blue|magenta|cyan|white|yellow|(mixer-.+))( enabled)?",
                        (screen, w) -> {
                    return createButton(screen, w, 0);
                });

        // The space before the group is required: "label error" and "label " match, but plain
        // "label" does not.
        r.register("label (error)?",
                (screen, w) -> {
                    final LabelWidget lw;

                    applyLabelArgs(lw = new LabelWidget(screen, "Label text"), w, 1);

                    return lw;
                });

        r.register("knob",
                        (screen, w) -> {
                    final KnobWidget kw;

                    (kw = new KnobWidget(screen)).bind(Observables.of(.5F, rng));
                    return kw;
                });

        return r;
    }

    /**
     * Shared by the three button patterns; the click handler does nothing, and the bound value is
     * a constant FALSE.
     */
    private static ButtonWidget createButton(ScreenManager screen, Table.Row w, int cellFrom)
    {
        final ButtonWidget bw;

        applyLabelArgs(bw = new ButtonWidget(screen, "Button"), w, cellFrom);

        bw.setOnClick(value -> {});
        bw.bind(Observables.constant(Boolean.FALSE));

        return bw;
    }

    private static void applyLabelArgs(final Element createdWidget, final Table.Row row, int startFrom) {
        // Widgets that are not Labelled, and rows with no cells past startFrom, keep the text they
        // were constructed with.
        if (!(createdWidget instanceof Labelled))
            return;

        if (row.cells.length <= startFrom)
            return;

        // For example, cells [fader, red] with startFrom 1 give the label "red".
        final String[] cells = Arrays.copyOfRange(row.cells, startFrom, row.cells.length);
        ((Labelled) createdWidget).setLabel(HexCodec.join(" ", Arrays.asList(cells)));
    }

    /**
     * Passes each layoutChildren call to the callback given at construction, with itself as the
     * argument.
     */
    static final class ScrollbarWidget extends BaseWidget {
        private final Callbacks.Callback<ScrollbarWidget> callback;
        public ScrollbarWidget(ScreenManager screen, Callbacks.Callback<ScrollbarWidget> callback) {
            super(screen);
            this.callback = callback;
        }

        @Override
        public final void layoutChildren() {
            callback.exec(this);
        }
    }
}
