/*
 * Holds one item widget and replaces it whenever the value of an index parameter changes. The
 * value becomes a choice, the choice becomes an item source through an ItemLookup, and the source
 * becomes a new item bound to the current strip and data source. setup stores the strip, source
 * and index parameter, replaces the node subscription and applies an item at once. Placing the new
 * item goes through a Refreshable target: the selector itself by default, or a SelectorHost after
 * setTarget. Subclasses create the default and name-based items and bind them to their value
 * sources.
 */
package lorviDex.switching;

import lorviDex.modules.EditorWidgets;

/**
 * Item container that swaps its item according to the selected value of an index parameter
 */


public abstract class ItemSelector<T extends lorviDex.element.Element & lorviDex.ui.Loadable> extends lorviDex.items.ItemBase<T> implements Refreshable<T>,lorviDex.menu.Listener,lorviDex.ui.Loadable{
    /**
     * Set from the source when the source creates the item itself and cleared for name-based
     * items; SelectorHost reads it to choose whose bounds the item takes.
     */
    public boolean selected;
    protected Refreshable<T> refreshTarget=this;
    protected final ItemLookup<T> lookup;
    protected final int lookupMode;
    protected final lorviDex.node.NodeFactory model;
    /**
     * Integer.MIN_VALUE means nothing has been applied yet, so the first change after setup always
     * builds an item.
     */
    private int lastIndex=Integer.MIN_VALUE;
    private lorviDex.subscription.NodeSubscription watcher;

    protected lorviDex.strips.ChannelStrip track;
    protected lorviDex.channel6.DataSource<?> context;

    protected lorviDex.param.Parameter<Integer> indexSource;

    ItemSelector(lorviDex.screen.ScreenManager sm,ItemLookup<T> l,int md){
        super(sm,new NoopRenderer(sm));
        lookup=l;
        lookupMode=md;
        model=new lorviDex.widgets.ScreenContext(sm).nodes.options;
        clickable=false;
    }

    public final void setTarget(SelectorHost<T> host){
        refreshTarget=host;
    }

    public final void setup(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src,String s,lorviDex.param.Parameter<Integer> index){
        // Resetting lastIndex forces the onChange call below to rebuild, even if the index value
        // matches the previous strip's.
        lastIndex=Integer.MIN_VALUE;
        track=chan;
        context=src;
        indexSource=index;

        // Only one subscription is kept: the previous one is cancelled before a new one is made on
        // path s with this selector as listener.
        if(watcher!=null){
            watcher.cancel();
        }
        watcher=new lorviDex.subscription.NodeSubscription(s,this);
        watcher.setOptions(chan.listeners);

        onChange(null,s,this);
    }

    /** The same as {@link #setup}. */
    public final void bind(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src,String s,lorviDex.param.Parameter<Integer> index){
        setup(chan,src,s,index);
    }

    @Override
    public final void detach(){
        super.detach();

        if(watcher!=null){
            watcher.cancel();
        }
    }

    @Override
    public final void onChange(lorviDex.menu.Menu menu,String path,Object arg){
        if(indexSource==null){
            // Without an index parameter, the default lookup runs on every change, because
            // lastIndex is not checked on this path.
            showDefault();
            return;
        }

        // The same index value as last time leaves the current item in place. Example: after value
        // 2 is applied, a later change still reading 2 returns here, while a change to 3 looks up
        // the choice for 3 and swaps items.
        int index=indexSource.getValue();
        if(lastIndex==index){
            return;
        }

        lastIndex=index;
        applyItem(findItem(indexSource.getContext().findChoice(index)));
    }

    private void showDefault(){
        // The placeholder choice carries Integer.MIN_VALUE as its index.
        applyItem(findItem(new lorviDex.choice.Choice("",Integer.MIN_VALUE,Integer.MIN_VALUE)));
    }

    private ItemSource<T> findItem(lorviDex.choice.Choice s){
        // A choice the context cannot find reaches the lookup as a null option; otherwise the
        // label serves as both name and display name.
        return lookup.lookup(model,s==null?null:new lorviDex.choice.ChoiceOption<>(s.label,s.label,s.index),lookupMode);
    }

    private void applyItem(ItemSource<T> src){
        T item;

        // A null source gives the subclass's default item. With lookupMode 0 or a nameless source,
        // the source creates the item. Any other mode builds a name field editor from the source
        // name.
        if(src==null){
            item=createDefault();
        }else if(lookupMode==0||src.getName()==null){
            selected=src.isMissing();
            item=(T)src.create(screen);
        }else{
            selected=false;
            item=createFromName(src.getName());
        }

        swapItem(item);
    }

    private void swapItem(T item){
        if(current!=null){
            // The old item is detached and disposed before the new one is set up.
            current.detach();
            current.dispose();
        }

        // refresh runs before binding and bounds, so a host can recompute its bounds choice from
        // selected first.
        refreshTarget.refresh();
        bindItem(item,track,context);
        // Bounds are set only once the container has a width.
        if(width>0){
            refreshTarget.setItemBounds(item);
        }

        current=item;
    }

    abstract T createDefault();

    protected abstract T createFromName(String s);

    abstract void bindItem(T item,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src);

    @Override
    public final void setItemBounds(lorviDex.element.Element item){
        item.setBounds(left,top,width,height);
    }

    @Override
    public final void refresh(){

    }

    @Override
    public final void setLoading(boolean b){
        ((lorviDex.ui.Loadable)current).setLoading(b);
    }

    public static final class ObjectSelector extends ItemSelector{
        protected lorviDex.model.Source<lorviDex.control.Control> valueSource;

        public ObjectSelector(lorviDex.screen.ScreenManager sm,ItemLookup<lorviDex.panel.BasePanel<lorviDex.control.Control>> l,int md,lorviDex.model.Source<lorviDex.control.Control> src){
            super(sm,l,md);
            valueSource=src;
        }

        @Override
        protected final lorviDex.element.Element createFromName(String s){
            return new EditorWidgets.ObjectEditor(screen,s);
        }

        @Override
        final lorviDex.element.Element createDefault(){
            return new lorviDex.panel.BasePanel<lorviDex.control.Control>(screen){
                @Override
                public final void paint(lorviDex.control.Control ctrl,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource src){
                    lorviDex.control.Control shape=ctrl;
                }
            };
        }

        @Override
        final void bindItem(lorviDex.element.Element item,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource src){
            lorviDex.panel.BasePanel<lorviDex.control.Control> editor=(lorviDex.panel.BasePanel<lorviDex.control.Control>)item;
            // A null control disables both the selector and the editor, and the item is still made
            // current.
            lorviDex.control.Control cntrl=valueSource.load(chan);

            if(cntrl==null){
                setEnabled(false);
                editor.setEnabled(false);
                return;
            }

            editor.bind(cntrl,chan,src);
            // The selector's enabled state mirrors whether the bound editor is shown.
            setEnabled(editor.isShown());
        }
    }

    public static final class ValueSelector extends ItemSelector{
        protected final lorviDex.model.Source<lorviDex.control.BandShape> valueSource;

        public ValueSelector(lorviDex.screen.ScreenManager sm,ItemLookup<lorviDex.panel.BasePanel<lorviDex.control.BandShape>> l,int md,lorviDex.model.Source<lorviDex.control.BandShape> src){
            super(sm,l,md);
            valueSource=src;
        }

        @Override
        protected final lorviDex.element.Element createFromName(String s){
            return new EditorWidgets.ValueEditor(screen,s);
        }

        @Override
        final lorviDex.element.Element createDefault(){
            return new lorviDex.panel.BasePanel<lorviDex.control.BandShape>(screen){
                @Override
                public final void paint(lorviDex.control.BandShape ctrl,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource src){
                    lorviDex.control.BandShape sh=ctrl;
                }
            };
        }

        @Override
        final void bindItem(lorviDex.element.Element item,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource src){
            @SuppressWarnings("unchecked")
            lorviDex.panel.BasePanel<lorviDex.control.BandShape> editor=(lorviDex.panel.BasePanel<lorviDex.control.BandShape>)item;
            lorviDex.control.BandShape shape=valueSource.load(chan);

            // A null shape disables only the selector and leaves the editor unbound.
            if(shape==null){
                setEnabled(false);
                return;
            }

            editor.bind(shape,chan,src);
            setEnabled(editor.isShown());
        }
    }

    static final class NoopRenderer extends lorviDex.items.StartActivity implements lorviDex.ui.Loadable{
        public NoopRenderer(lorviDex.screen.ScreenManager sm){
            super(sm);
        }

        @Override
        public final void setLoading(boolean b){
        }
    }
}
