package lorviDex.modules;

import java.util.List;

/**
 * Base class for channel module panels
 */


public abstract class ModulePanel extends lorviDex.widget.BaseWidget implements lorviDex.ui.Loadable{
    public final lorviDex.widgets.ScreenContext headerHost;
    protected final lorviDex.channel6.DataSource<?> moduleContext;

    public ModulePanel(lorviDex.screen.ScreenManager sm){
        super(sm);

        headerHost=new lorviDex.widgets.ScreenContext(sm);
        // Taken from the screen's manager at construction, independent of the source passed to
        // bind().
        moduleContext=headerHost.manager.dataSource;
    }

    public abstract void bindInfo(lorviDex.mixer10.OverviewPage page);

    public abstract void bind(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src);

    /**
     * An index past the end disables the view and leaves its parameter unset. With a list of size
     * 2, index 2 disables it.
     */
    protected static void bindParameter(lorviDex.controls.ParameterView view,List<lorviDex.param.Parameter<Float>> l,int index){
        if(l.size()<=index){
            view.setEnabled(false);
        }else{
            view.setParameter(l.get(index));
        }
    }

    /**
     * A grid of two columns with the standard gap, for blocks of the panel's groups.
     */
    protected lorviDex.layout.GridContainer createGrid(){
        return new lorviDex.layout.GridContainer(2,lorviDex.ui.Dimens.gap);
    }

    /**
     * Whether the panel has something to show for the strip it was bound to last; a panel whose
     * bind can find nothing to show overrides this.
     */
    public boolean isReady(){
        return true;
    }

    @Override
    public void setLoading(boolean b){

    }

    /**
     * Shows "Unassigned" over the whole panel and ignores binds.
     */
    public static final class PlaceholderModule extends ModulePanel{
        private final lorviDex.xx.LabelWidget unassignedLabel=new lorviDex.xx.LabelWidget(screen,"Unassigned");

        public PlaceholderModule(lorviDex.screen.ScreenManager sm){
            super(sm);
            addChild(unassignedLabel);
        }

        @Override
        public final void bindInfo(lorviDex.mixer10.OverviewPage page){

        }

        @Override
        public final void bind(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src){

        }

        @Override
        public final void layout(){
            unassignedLabel.setBounds(left,top,width,height);
        }
    }
}
