package lorviDex.panels;

import lorviDex.channel6.DataSource;
import lorviDex.controls.ButtonWidget;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The overview of a strip: one button per processing section the strip has, in signal order
 * (config, gate, EQ, dynamics, main, graphic EQ). A click passes the section's option to the
 * listener, which opens the section's page: 0 config, 1 gate, 2 EQ, 3 dynamics, 5 main, 6 graphic
 * EQ.
 */
public final class OverviewBlock extends BaseWidget {
    private static final int COLUMNS = 3;

    private static final String[] LABELS = {"CONFIG", "GATE", "EQ", "DYN", null, "MAIN", "GEQ"};
    /** The key under which a strip holds the section; null for the sections of every mono strip. */
    private static final String[] KEYS = {null, "gate", "peq", "dyn", null, null, "geq"};

    private final ButtonWidget[] buttons = new ButtonWidget[LABELS.length];

    public OverviewBlock(ScreenManager screens, ClickListener listener) {
        super(screens);
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i] == null) {
                continue;
            }
            final ButtonWidget button = new ButtonWidget(screens, LABELS[i]);
            button.id = i;
            button.setOnClick(listener);
            button.setVisible(false);
            buttons[i] = addChild(button);
        }
    }

    /** Shows the buttons of the sections the strip has. */
    public void bind(ChannelStrip strip, DataSource<?> source) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] != null) {
                buttons[i].setVisible(strip != null && hasSection(strip, i));
            }
        }
        invalidate();
    }

    private static boolean hasSection(ChannelStrip strip, int option) {
        if (KEYS[option] != null) {
            return strip.listeners.child(KEYS[option]) != null;
        }
        // The config and main sections belong to mono strips.
        return !strip.isStereo();
    }

    @Override
    public void layoutContent(float x, float y, float width, float height) {
        final List<ButtonWidget> shown = new ArrayList<>();
        for (ButtonWidget button : buttons) {
            if (button != null && button.isVisible()) {
                shown.add(button);
            }
        }
        if (shown.isEmpty()) {
            return;
        }
        final int rows = (shown.size() + COLUMNS - 1) / COLUMNS;
        final float gap = Dimens.gap;
        final float cellWidth = (width - gap * (COLUMNS - 1)) / COLUMNS;
        final float cellHeight = (height - gap * (rows - 1)) / rows;
        for (int i = 0; i < shown.size(); i++) {
            final int row = i / COLUMNS;
            final int column = i % COLUMNS;
            shown.get(i).setBounds(x + column * (cellWidth + gap), y + row * (cellHeight + gap), cellWidth, cellHeight);
        }
    }
}
