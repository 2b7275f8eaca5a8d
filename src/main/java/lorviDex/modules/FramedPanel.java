/*
 * Base for panels that put a track list header at the top and hand the space below to the subclass
 * through layoutContent. bind points the header at the strip and source and keeps it registered as
 * a listener on the currently bound strip's devices only. The touch handlers are final and handle
 * nothing.
 */
package lorviDex.modules;

/**
 * Panel with a track list header above its content
 */


public abstract class FramedPanel extends lorviDex.widget.BaseWidget implements lorviDex.touch.TouchTarget{
    private final lorviDex.strip2.TrackListView headerBar;
    private lorviDex.strips.ChannelStrip boundChan;

    public FramedPanel(lorviDex.screen.ScreenManager sm){
        super(sm);

        headerBar=new lorviDex.strip2.TrackListView(sm);
        addChild(headerBar);
    }

    public void bind(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src) throws lorviDex.binding.BindException{
        headerBar.selectedEntry=chan;
        headerBar.selectedSource=src;
        // The header moves from the previous channel's devices to chan.devices on every bind.
        if(boundChan!=null){
            boundChan.devices.removeListener(headerBar);
        }
        chan.devices.addListener(headerBar);
        boundChan=chan;
        headerBar.bind(chan,src);
    }

    @Override
    public final void layout(){
        // The header gets its measured height, and the content starts one gap below it. Example:
        // top 0, height 200, header 40 and gap 8 give the content top 48 and height 152.
        float headerHeight=headerBar.measure().height;
        float gap=lorviDex.ui.Dimens.gap;

        headerBar.setBounds(left,top,width,headerHeight);
        layoutContent(left,top+headerHeight+gap,width,height-(headerHeight+gap));
    }

    @Override
    public final boolean touchDown(float x,float y,int id){
        // Every touch down is reported as not handled.
        return false;
    }

    @Override
    public final void touchDragged(float x,float y){

    }

    @Override
    public final void touchUp(float x,float y,int id){

    }
}
