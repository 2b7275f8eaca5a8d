package lorviDex.strips;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.level.SendItem;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ViewState;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The sends of a strip as rows from the row factory, one per send, sharing the height of the view
 * equally; each row shows the name of the mix the send goes to over its level. Rows are read only
 * unless the view's {@link #style} makes them editable.
 */
public class SlotView extends BaseWidget {
    public ViewState style;
    private final Function<ScreenManager, ? extends SendItem> rowFactory;
    private final List<SendItem> rows = new ArrayList<>();
    /** Whether the rows stand side by side instead of stacked. */
    private final boolean sideBySide;

    public SlotView(ScreenManager screen, Function<ScreenManager, ? extends SendItem> rowFactory) {
        this(screen, rowFactory, false);
    }

    protected SlotView(ScreenManager screen, Function<ScreenManager, ? extends SendItem> rowFactory, boolean sideBySide) {
        super(screen);
        this.rowFactory = rowFactory;
        this.sideBySide = sideBySide;
    }

    /** Shows the sends of the strip; a strip without sends leaves the view empty. */
    public void bind(ChannelStrip strip, DataSource<?> source) {
        this.clearRows();
        final ChoiceOption<lorviDex.send2.SendItem>[] sends =
                strip == null || strip.sendList == null ? null : strip.sendList.getSends(source);
        if (sends == null) {
            return;
        }
        for (int i = 0; i < sends.length; i++) {
            final lorviDex.send2.SendItem send = sends[i].value;
            final SendItem row = this.rowFactory.apply(this.screen);
            row.index = i;
            final boolean hasBus = send.busIndex >= 0 && send.busIndex < source.channels.length;
            row.bind(send, hasBus ? source.channels[send.busIndex].toString() : sends[i].label());
            this.rows.add(row);
            this.addChild(row);
        }
        this.invalidate();
    }

    private void clearRows() {
        for (SendItem row : this.rows) {
            row.unbind();
            this.removeChild(row);
        }
        this.rows.clear();
    }

    @Override
    public void layoutChildren() {
        final int count = this.rows.size();
        if (count == 0) {
            return;
        }
        final boolean editable = this.style != null && this.style.editable;
        final float rowWidth = this.sideBySide ? this.width / count : this.width;
        final float rowHeight = this.sideBySide ? this.height : this.height / count;
        for (int i = 0; i < count; i++) {
            final SendItem row = this.rows.get(i);
            row.readOnly = !editable;
            if (this.sideBySide) {
                row.setBounds(this.x + rowWidth * i, this.y, rowWidth, rowHeight);
            } else {
                row.setBounds(this.x, this.y + rowHeight * i, rowWidth, rowHeight);
            }
        }
    }

    @Override
    public void release() {
        this.clearRows();
        super.release();
    }
}
