package lorviDex.sends;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.level.SendItem;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed number of send rows stacked from the top, bound to the sends a strip offers; a tap on a
 * row is reported to the callback with the row's index.
 */
public final class SendsGroup extends BaseWidget {
    /** Told when a row of the group is tapped. */
    public interface Callback {
        void onStateChanged(int state);
    }

    public final List<SendItem> items = new ArrayList<>();
    private final Callback callback;

    public SendsGroup(ScreenManager screen, int count, Callback callback) {
        super(screen);
        this.callback = callback;
        for (int i = 0; i < count; i++) {
            final SendItem row = new SendItem(screen);
            row.index = i;
            row.clickListener = id -> {
                if (this.callback != null) {
                    this.callback.onStateChanged(row.index);
                }
            };
            this.items.add(row);
            this.addChild(row);
        }
    }

    /**
     * Binds the rows to the sends from the first one on; rows without a send are cleared. Rows are
     * named after the mix the send goes to.
     */
    public void bindChannel(DataSource<?> source, ChannelStrip strip, ChoiceOption<?>[] choices, int first) {
        for (int i = 0; i < this.items.size(); i++) {
            final SendItem row = this.items.get(i);
            row.unbind();
            row.readOnly = !this.enabled;
            final int index = first + i;
            if (choices == null || index >= choices.length || !(choices[index].value instanceof lorviDex.send2.SendItem)) {
                continue;
            }
            final lorviDex.send2.SendItem send = (lorviDex.send2.SendItem) choices[index].value;
            final boolean hasBus = send.busIndex >= 0 && send.busIndex < source.channels.length;
            row.bind(send, hasBus ? source.channels[send.busIndex].toString() : "");
        }
        this.invalidate();
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(Container.CENTER);
        for (SendItem row : this.items) {
            column.add(row);
        }
        return column.build();
    }

    @Override
    public void release() {
        for (SendItem row : this.items) {
            row.unbind();
        }
        super.release();
    }
}
