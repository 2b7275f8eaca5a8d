package lorviDex.indicator;

import lorviDex.channel6.DataSource;
import lorviDex.level.SendItem;
import lorviDex.screen.ScreenManager;
import lorviDex.sends.SendsModel;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The whole send list of a strip, one row per send from the row factory, filling its bounds.
 */
public class ListWidget extends BaseWidget {
    private final SendsModel list;
    private final List<SendItem> rows = new ArrayList<>();
    private float itemWidth = -1f;
    private float itemHeight = -1f;

    public ListWidget(ScreenManager screen, Function<ScreenManager, ? extends SendItem> rowFactory) {
        super(screen);
        this.list = new SendsModel(screen, s -> {
            final SendItem row = rowFactory.apply(s);
            this.applySize(row);
            this.rows.add(row);
            return row;
        });
        this.list.multi = true;
        addChild(this.list);
    }

    /** Shows the sends of the strip. */
    public void bind(ChannelStrip strip, DataSource<?> source) {
        this.rows.clear();
        this.list.bindStrip(strip, source);
    }

    /** The size of each row; a negative size lets the row keep its own. */
    public void setItemSize(float width, float height) {
        this.itemWidth = width;
        this.itemHeight = height;
        for (SendItem row : this.rows) {
            this.applySize(row);
        }
        invalidate();
    }

    private void applySize(SendItem row) {
        if (this.itemWidth >= 0f) {
            row.sizeHint.width = this.itemWidth;
        }
        if (this.itemHeight >= 0f) {
            row.sizeHint.height = this.itemHeight;
        }
    }

    @Override
    public void layoutChildren() {
        this.list.setBounds(this.x, this.y, this.width, this.height);
    }
}
