package lorviDex.tools;

import lorviDex.channel18.SurroundPan;
import lorviDex.channel6.DataSource;
import lorviDex.controls.ButtonWidget;
import lorviDex.dialogs.Widget;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the strips of the mixer that have a surround panner; picking one opens its pan pad.
 */
public final class SurroundPanel extends Widget {
    private static final int COLUMNS = 4;

    public SurroundPanel(ScreenManager screen, DataSource<?> mixer) {
        super(screen);
        setTitle("Surround Pan");
        final List<ChannelStrip> strips = new ArrayList<>();
        for (ChannelStrip strip : mixer.strips) {
            if (strip != null && strip.listeners.child("surroundPan") != null) {
                strips.add(strip);
            }
        }
        if (strips.isEmpty()) {
            setRoot(new LabelWidget(screen, "No channel has a surround panner"));
        } else {
            setRoot(new StripGrid(screen, strips));
        }
        addButton("Close", null);
    }

    /** One button per strip, in rows of four. */
    private static final class StripGrid extends BaseWidget {
        private final List<ButtonWidget> buttons = new ArrayList<>();

        StripGrid(ScreenManager screen, List<ChannelStrip> strips) {
            super(screen);
            for (ChannelStrip strip : strips) {
                final ButtonWidget button = new ButtonWidget(screen, strip.toString());
                button.setOnClick(id -> new SurroundPan.Popup(screen, strip).show());
                buttons.add(addChild(button));
            }
        }

        @Override
        public void layoutContent(float x, float y, float width, float height) {
            final float gap = Dimens.gap;
            final float cellWidth = (width - gap * (COLUMNS - 1)) / COLUMNS;
            for (int i = 0; i < buttons.size(); i++) {
                final int row = i / COLUMNS;
                final int column = i % COLUMNS;
                buttons.get(i).setBounds(x + column * (cellWidth + gap), y + row * (Dimens.rowHeight + gap),
                        cellWidth, Dimens.rowHeight);
            }
        }

        @Override
        public float getPreferredHeight() {
            final int rows = (buttons.size() + COLUMNS - 1) / COLUMNS;
            return rows * (Dimens.rowHeight + Dimens.gap);
        }
    }
}
