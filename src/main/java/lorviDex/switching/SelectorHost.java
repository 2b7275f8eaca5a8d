/*
 * Item panel that owns an ItemSelector and acts as its refresh target, so each item the selector
 * creates is placed in either the host's bounds or the selector's. Clicks go to a listener along
 * with a stored index, and touches drive a gesture handler.
 */
package lorviDex.switching;

import lorviDex.element.Element;
import lorviDex.ui.Loadable;

/**
 * Item panel hosting an item selector
 */


public abstract class SelectorHost<T extends Element & Loadable> extends lorviDex.fields.ItemPanel<ItemSelector<T>> implements Refreshable<T>,lorviDex.ui.ClickListener,lorviDex.bus.Selectable{
    private final lorviDex.gesture.Gestures dragHandler=new lorviDex.gesture.Gestures(this,this,null);
    private lorviDex.ui.ClickListener clickListener;
    private int clickIndex;

    public SelectorHost(lorviDex.screen.ScreenManager sm,int md){
        super(sm,null);
        // createSelector runs inside the constructor, before a subclass's own fields are set.
        selector=createSelector(md);
        selector.setTarget(this);
        // The default size is four item widths by three item heights.
        setSize(lorviDex.ui.Dimens.itemWidth*4,lorviDex.ui.Dimens.itemHeight*3);
    }

    protected abstract ItemSelector<T> createSelector(int md);

    @Override
    public final void refresh(){
        // When the selector's latest item came from a source flagged missing, selected is set and
        // the item takes the selector's bounds instead of the host's.
        useOwnBounds=!selector.selected;
    }

    @Override
    public final void setItemBounds(Element item){
        if(useOwnBounds){
            item.setBounds(left,top,width,height);
        }else{
            item.setBounds(selector.left,selector.top,selector.width,selector.height);
        }
    }

    @Override
    public final void setClickIndex(int i){
        clickIndex=i;
    }

    @Override
    public final void setClickListener(lorviDex.ui.ClickListener l){
        clickListener=l;
    }

    @Override
    public abstract void bind(lorviDex.strips.ChannelStrip ctrl,lorviDex.channel6.DataSource<?> src);

    @Override
    public void onClick(int idx){
        if(clickListener!=null){
            // The stored click index is passed on, not the index received.
            clickListener.onClick(clickIndex);
        }
    }

    @Override
    public final boolean onTouchDown(float x,float y,int id){
        dragHandler.press(id);
        // Every touch down is claimed and starts a press on the gesture handler.
        return true;
    }

    @Override
    public final void onTouchMove(float x,float y){
        dragHandler.drag(x,y);
    }

    @Override
    public final void onTouchUp(float x,float y,int id){
        dragHandler.release();
    }
}
