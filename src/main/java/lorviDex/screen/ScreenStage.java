/*
 * A BaseWidget that stacks its children as the HUD overlay added first, the content page, and
 * widgets that are listed in both widgets and children. resize lays out the overlay as a strip 46
 * scale units tall at the top, the content below it after a gap of one scale unit, and each widget
 * over the whole area. Key and touch-down events go over the children from last to first and stop
 * at the first one that handles them. Drags, touch ups and mouse moves go to the widgets from last
 * to first, then to the overlay and the content. A TouchTracker built around the calling
 * MainScreen starts and ends drags for touches that no child takes.
 */
package lorviDex.screen;

import lorviDex.widget.Widget;
import lorviDex.widget.BaseWidget;
import lorviDex.hud.Hud;
import lorviDex.element.Element;
import lorviDex.ui.Dimens;
import lorviDex.decor.StartActivity;
import lorviDex.touch.TouchTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The central host stage which has layers for the actual game screen.
 */
public final class ScreenStage extends BaseWidget {

    /**
     * The currently displayed activity
     */
    public Element content = new StartActivity(context);
    /**
     * The last entry is the top widget. MainScreen's widget tasks, removeWidget and resize lock
     * this list while they use it.
     */
    public final List<Widget> widgets = new ArrayList<Widget>(2);

    /**
     * The overlay
     */
    public Hud overlay;
    /**
     * Created from the MainScreen passed in; its states drive the drag start and drag end checks
     * below.
     */
    private final TouchTracker touchTracker;

    public ScreenStage(ScreenManager manager, Hud hud, MainScreen caller) {
        super(manager);
        this.overlay = hud;
        addChild(hud);
        touchTracker = new TouchTracker(caller);
    }

    /**
     * Resize all layers
     */
    @Override
    public final void resize(float left, float top, float width, float height) {
        // Example: with Dimens.scale 1 and height 600, the overlay is 46 tall at top, and the
        // content starts at top + 47 with height 553.
        super.resize(left, top, width, height);

        // Resize all layers
        final float hudHeight = Dimens.scale * 46;
        overlay.resize(left, top, width, hudHeight);
        content.resize(left, top + hudHeight + Dimens.scale, width, height - hudHeight - Dimens.scale);

        synchronized(widgets) {
            for(Widget widget : widgets) {
                widget.resize(left, top, width, height);
            }
        }
    }

    public final void removeWidget(Widget widget, boolean keepHidden) {

        // A null widget picks the last entry in widgets. A widget that is not dismissable stays in
        // place unless keepHidden is true.
        synchronized(widgets) {
            if(widget == null) {
                if(widgets.isEmpty()) {
                    return;
                }
                final Widget top = widgets.remove(widgets.size() - 1);
                if(!top.dismissable && !keepHidden) {
                    return;
                }
                removeChild(top);
            } else {
                if(!widget.dismissable && !keepHidden) {
                    return;
                }
                widgets.remove(widget);
                removeChild(widget);
            }
        }
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Fire it down the hierarchy
        for(int i = children.size() - 1; i >= 0; i--) {
            final Element actor = children.get(i);
            if(actor.keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        // Fire it down the hierarchy
        for(int i = children.size() - 1; i >= 0; i--) {
            final Element actor = children.get(i);
            if(actor.keyTyped(character)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {

        // Fire it down the hierarchy
        for(int i = children.size() - 1; i >= 0; i--) {
            final Element actor = children.get(i);
            if(actor.keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {

        for(int i = children.size() - 1; i >= 0; i--) {
            final Element actor = children.get(i);
            if(actor.touchDown(screenX, screenY, pointer, button)) {

                TouchTracker tracker;
                (tracker = touchTracker).state = 2;
                tracker.lastState = 2;
                tracker.listener.cancel();
                return true;
            }
        }

        // Check for the start of a drag
        TouchTracker tracker;
        // A drag starts only when track(pointer, 1) returns true and both state and lastState are
        // 1.
        if((tracker = touchTracker).track(pointer, 1) && (tracker = tracker).state == 1 && tracker.lastState == 1) {
            tracker.listener.onDragStart();
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {

        // Every widget, then the overlay and the content, gets the drag whatever they return, and
        // the stage always reports it as handled.
        for(int i = widgets.size() - 1; i >= 0; i--) {
            final Widget actor = widgets.get(i);
            actor.touchDragged(screenX, screenY, pointer);
        }
        overlay.touchDragged(screenX, screenY, pointer);
        content.touchDragged(screenX, screenY, pointer);
        return true;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // Try to be smart about overlay for now
        boolean cancelOverlay = false;

        // Check for the end of a drag
        TouchTracker tracker;
        if((tracker = touchTracker).track(pointer, 3) && (tracker = tracker).state == 3 && tracker.lastState == 3) {
            (tracker).state = 2;
            (tracker).lastState = 2;
            // If onDragEnd returns true, the touch up stops here, and no widget, the overlay and
            // the content never see it.
            cancelOverlay = tracker.listener.onDragEnd();
        }

        if(cancelOverlay) {
            return true;
        }

        // The bound is re-read on each pass, so the index stays in range if a widget's touchUp
        // removes entries from the list.
        for(int i = widgets.size() - 1; i >= 0 && i < widgets.size(); i--) {
            final Widget actor = widgets.get(i);
            actor.touchUp(screenX, screenY, pointer, button);
        }

        overlay.touchUp(screenX, screenY, pointer, button);
        content.touchUp(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {

        for(int i = widgets.size() - 1; i >= 0; i--) {
            final Widget actor = widgets.get(i);
            if(actor.mouseMoved(screenX, screenY)) {
                return true;
            }
        }

        // No widget took the move, so the overlay and the content both get it, their results are
        // ignored, and the move is still reported as handled.
        overlay.mouseMoved(screenX, screenY);
        content.mouseMoved(screenX, screenY);
        return true;
    }

}
