package lorviDex.sends;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.LinearContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The send list of a strip: one row per send the strip's mix offers, named after the mix it goes
 * to, stacked from the top. With {@link #multi} off only the first send is shown.
 */
public final class SendsModel extends BaseWidget {
    private final Function<ScreenManager, ? extends lorviDex.level.SendItem> rowFactory;
    private final List<lorviDex.level.SendItem> rows = new ArrayList<>();

    /** Whether every send is shown, or only the first. */
    public boolean multi;
    /** Whether the rows only show the levels; then dragging does not move them. */
    public boolean readOnly = true;
    /** What a tap on a row does; none when null. */
    public SendsSelector selector;

    public SendsModel(ScreenManager screen, Function<ScreenManager, ? extends lorviDex.level.SendItem> rowFactory) {
        super(screen);
        this.rowFactory = rowFactory;
    }

    /** Shows the sends of the strip; a strip without a mix, or without sends, hides the list. */
    public void bindStrip(ChannelStrip strip, DataSource<?> source) {
        this.clearRows();
        final ChoiceOption<lorviDex.send2.SendItem>[] sends =
                strip == null || strip.main == null ? null : strip.main.selectSends(source);
        if (sends == null || sends.length == 0) {
            this.setVisible(false);
            return;
        }
        final int count = this.multi ? sends.length : 1;
        for (int i = 0; i < count; i++) {
            final lorviDex.send2.SendItem send = sends[i].value;
            final lorviDex.level.SendItem row = this.rowFactory.apply(this.screen);
            row.index = i;
            row.readOnly = this.readOnly;
            // Rows are named after the mix the send goes to; a send without a bus has no name.
            final boolean hasBus = send.busIndex >= 0 && send.busIndex < source.channels.length;
            row.bind(send, hasBus ? source.channels[send.busIndex].toString() : "");
            row.clickListener = id -> {
                if (this.selector != null) {
                    this.selector.onSendClicked(send);
                }
            };
            this.rows.add(row);
            this.addChild(row);
        }
        this.setVisible(true);
        this.invalidate();
    }

    private void clearRows() {
        for (lorviDex.level.SendItem row : this.rows) {
            row.unbind();
            this.removeChild(row);
        }
        this.rows.clear();
    }

    @Override
    public LayoutNode buildLayout() {
        final LinearContainer column = new LinearContainer(Container.CENTER);
        for (lorviDex.level.SendItem row : this.rows) {
            column.add(row);
        }
        return column.build();
    }

    @Override
    public void release() {
        this.clearRows();
        super.release();
    }
}
