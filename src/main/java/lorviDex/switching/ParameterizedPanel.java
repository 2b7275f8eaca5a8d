/*
 * Base for module panels that show a header, a list of selectable parameters and an ItemSelector
 * whose item follows the chosen parameter's value. loadSource binds everything for a strip. It
 * replaces the node subscription, points the parameter list and selector at the binding's
 * parameter, then loads the panel's value with load and passes it to applyValue. While loading,
 * layout keeps only the selector. Subclasses may add to the header column through layoutExtra or
 * place the selector differently through attachSelector.
 */
package lorviDex.switching;

import lorviDex.modules.ModulePanel;

/**
 * Module panel with a header, a parameter selector and an item selector
 */


public abstract class ParameterizedPanel<P,T extends lorviDex.element.Element & lorviDex.ui.Loadable> extends ModulePanel implements ItemLookup<T>,lorviDex.model.Source<P>,lorviDex.menu.Listener{
    protected final lorviDex.groups.Header headerLabel=new lorviDex.groups.Header.Basic(screen);
    final lorviDex.selector.SimpleSelector parameterList=new lorviDex.selector.ModelSelector(screen){
        @Override
        public final NamedItem<?>[] getModels(){
            // Each entry of the list's items becomes a named item through this panel's own lookup,
            // in mode 0.
            lorviDex.node.NodeFactory m=headerHost.nodes.options;
            NamedItem<?>[] l=new NamedItem<?>[items.length];

            for(int i=0;i<items.length;i++){
                l[i]=ParameterizedPanel.this.lookup(m,items[i],0);
            }

            return l;
        }
    };
    /**
     * This runs during field initialization, before a subclass's own fields are set, so
     * createSelector must not rely on them.
     */
    protected final ItemSelector<T> selector=createSelector();
    private boolean busy;
    protected lorviDex.strips.ChannelStrip selectedTrack;
    private lorviDex.subscription.NodeSubscription activeRequest;

    public ParameterizedPanel(lorviDex.screen.ScreenManager sm){
        super(sm);

        clickable=false;
        addChild(headerLabel);
        addChild(parameterList);
        addChild(selector);
    }

    @Override
    public final void bindInfo(lorviDex.mixer10.OverviewPage page){
        
    }

    public void loadSource(String s,lorviDex.band.BandRef binding,lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src){
        selectedTrack=chan;

        if(activeRequest!=null){
            activeRequest.cancel();
        }
        activeRequest=new lorviDex.subscription.NodeSubscription(s,this);
        activeRequest.setOptions(chan.listeners);

        // With no binding, the parameter list is disabled and the selector gets no index
        // parameter, so it shows its default item.
        if(binding==null){
            parameterList.setEnabled(false);
            selector.setup(chan,src,s,null);
        }else{
            parameterList.setSelection(binding.getParameter());
            selector.setup(chan,src,s,binding.getParameter());
        }

        onChange(null,s,this);
        // Applies the current loading state again to the parts just set up.
        setLoading(busy);
    }

    @Override
    public final void detach(){
        super.detach();

        if(activeRequest!=null){
            activeRequest.cancel();
        }
    }

    @Override
    public void setLoading(boolean b){
        busy=b;
        headerLabel.setEnabled(!b);

        // The parameter list's enabled state changes only while it has a selection.
        if(parameterList.hasSelection()){
            parameterList.setEnabled(!b);
        }

        selector.setLoading(b);
    }

    @Override
    public final void onChange(lorviDex.menu.Menu menu,String path,Object arg){
        headerLabel.detach();

        Object obj=load(selectedTrack);
        // If nothing loads for the selected strip, the whole panel is disabled.
        if(obj==null){
            setEnabled(false);
        }else{
            applyValue((P)obj);
            setEnabled(true);
        }
    }

    protected abstract void applyValue(P obj);

    protected abstract ItemSelector<T> createSelector();

    @Override
    public final void layout(){
        float gap=lorviDex.ui.Dimens.gap;
        lorviDex.layout.Frame layout=new lorviDex.layout.Frame(gap);
        if(!busy){
            lorviDex.layout.Frame frame=new lorviDex.layout.Frame(lorviDex.ui.Dimens.gap);
            lorviDex.layout.LinearContainer linear=new lorviDex.layout.LinearContainer(0,gap);
            linear.add(headerLabel);
            if(parameterList.isShown()){
                linear.add(parameterList);
            }

            layoutExtra(frame,linear);

            frame.content=linear.build();
            frame.build();
            layout.setContent(frame.build());
        }

        attachSelector(layout);

        // One gap is kept above and below. Example: top 0, height 100 and gap 8 place the frame at
        // 8 with height 84.
        layout.setBounds(left,top+gap,width,height-2*gap);
    }

    protected void attachSelector(lorviDex.layout.Frame layout){
        layout.content=selector;
    }

    protected void layoutExtra(lorviDex.layout.Frame frame,lorviDex.layout.Container linear){

    }
}
