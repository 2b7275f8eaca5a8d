package lorviDex.editor.base;

import lorviDex.channel6.DataSource;
import lorviDex.dimens.LayoutBounds;
import lorviDex.slots.SlotView;
import lorviDex.widget.BaseWidget;
import lorviDex.widgets.ScreenContext;
import lorviDex.windows.Host;
import lorviDex.screen.ScreenManager;

/**
 * The editor panel of one effect slot. It is bound to the slot's view and keeps the mixer data of
 * the open session and the window it shows in.
 */
public class EditorBase extends BaseWidget {
    /** The open mixer's data; null while no mixer is open. */
    protected final DataSource<?> moduleContext;
    /** The window the editor shows in. */
    protected final Host host;
    /** The slot being edited; null while unbound. */
    protected SlotView slot;
    /** Told of clicks on the editor's parts while it is bound. */
    protected LayoutBounds clickListener;

    public EditorBase(ScreenManager screen) {
        super(screen);
        this.moduleContext = new ScreenContext(screen).manager.dataSource;
        this.host = screen.host;
    }

    public void bind(SlotView slot, LayoutBounds clickListener) {
        this.slot = slot;
        this.clickListener = clickListener;
    }

    @Override
    public void detach() {
        super.detach();
        this.slot = null;
        this.clickListener = null;
    }
}
