package lorviDex.moduleBase;

import lorviDex.element.Element;
import lorviDex.intent.Intent;
import lorviDex.mixer10.ModuleBase;
import lorviDex.state.GameState;
import lorviDex.xx.LabelWidget;

/**
 * Stand-in: the setup page of the strip at a slot (activity id 13, which several console families
 * extend); it shows only a note that the channel setup is not supported in this build, and offers
 * the "Options" menu entry (item 5) that the families answer.
 */
public class BaseModule extends ModuleBase {
    /** The activity id of the page. */
    public static final int ID = 13;
    /** The menu item of the module options. */
    public static final int OPTIONS_ITEM = 5;

    /** What the page shows; made on the first update and dropped on detach. */
    protected Element view;

    public BaseModule(GameState<?> state, int slot) {
        super(state, ID);
        this.slot = slot;
    }

    @Override
    public void update() {
        super.update();
        screen.setTitle("Channel Setup");
        if (view == null) {
            view = new LabelWidget(screen, "Channel setup is not supported in this build.");
        }
        screen.setContent(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (view != null) {
            view.dispose();
            view = null;
        }
    }

    @Override
    public void buildMenu(Intent menu) {
        menu.addItem(OPTIONS_ITEM, "Options", -1, 0);
    }
}
