package lorviDex.views;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.level.SendItem;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a strip's send list: as many send rows as fit in its height, showing the sends from
 * an offset on. When the number of rows that fit changes, the page listener is told the new page
 * size, so it can show the page again.
 */
public class SendsView extends BaseWidget {
    /** Told how many sends a page of the view holds. */
    public interface PageListener {
        void setPageSize(int size);
    }

    private final PageListener listener;
    private final List<SendItem> rows = new ArrayList<>();
    private int pageSize;

    public SendsView(ScreenManager screen, int items, PageListener listener) {
        super(screen);
        this.listener = listener;
        this.pageSize = items;
        while (this.rows.size() < items) {
            this.addRow();
        }
    }

    private void addRow() {
        final SendItem row = new SendItem(this.screen);
        row.index = this.rows.size();
        row.readOnly = false;
        this.rows.add(row);
        this.addChild(row);
    }

    /**
     * Binds the rows to the sends from the offset on; rows past the end of the list stay empty.
     * Rows are named after the mix the send goes to.
     */
    public void showItems(DataSource<?> source, ChannelStrip strip, ChoiceOption<lorviDex.send2.SendItem>[] sends, int offset) {
        for (int i = 0; i < this.rows.size(); i++) {
            final SendItem row = this.rows.get(i);
            row.unbind();
            final int index = offset + i;
            if (i >= this.pageSize || sends == null || index >= sends.length || sends[index].value == null) {
                continue;
            }
            final lorviDex.send2.SendItem send = sends[index].value;
            final boolean hasBus = send.busIndex >= 0 && send.busIndex < source.channels.length;
            row.bind(send, hasBus ? source.channels[send.busIndex].toString() : sends[index].label());
        }
        this.invalidate();
    }

    @Override
    public void layoutChildren() {
        final float rowHeight = Dimens.itemHeight * 0.5f;
        final int fit = Math.max(1, (int) (this.height / rowHeight));
        while (this.rows.size() < fit) {
            this.addRow();
        }
        for (int i = 0; i < this.rows.size(); i++) {
            final SendItem row = this.rows.get(i);
            row.setVisible(i < fit);
            row.setBounds(this.x, this.y + rowHeight * i, this.width, i < fit ? rowHeight : 0f);
        }
        if (fit != this.pageSize) {
            this.pageSize = fit;
            if (this.listener != null) {
                this.listener.setPageSize(fit);
            }
        }
    }

    /** Unbinds the rows from their sends; the view can show sends again afterwards. */
    @Override
    public void dispose() {
        for (SendItem row : this.rows) {
            row.unbind();
        }
    }
}
