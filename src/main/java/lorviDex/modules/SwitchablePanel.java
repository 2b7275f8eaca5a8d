/*
 * Framed panel that places a module panel under the header, with a level meter and sizer beside it
 * that drop out when collapsed. Collapsing also puts the body into its loading state.
 */
package lorviDex.modules;

/**
 * Panel that can switch between collapsed and expanded
 */


public final class SwitchablePanel extends FramedPanel{
    private final ModulePanel body;
    private final lorviDex.meters.LevelMeter levelMeter;
    private final lorviDex.popup.PopupWidget layoutSizer=new lorviDex.popup.PopupWidget(screen);
    private boolean collapsed;

    public SwitchablePanel(lorviDex.screen.ScreenManager sm,ModulePanel b,lorviDex.session.GameConfig gc){
        super(sm);

        levelMeter=new lorviDex.meters.LevelMeter(sm);
        body=b;
        addChild(layoutSizer);
        addChild(levelMeter);
        addChild(b);
    }

    public final void setCollapsed(boolean b){
        collapsed=b;
        body.setLoading(b);
        levelMeter.setEnabled(!b);
        layoutSizer.setEnabled(!b);

        // The panel is laid out again only once it has a width.
        if(width>0){
            layout();
        }
    }

    @Override
    public final void bind(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src) throws lorviDex.binding.BindException{
        // The header and its device listener are set first, then the meter, then the body.
        super.bind(chan,src);
        levelMeter.bind(chan);
        body.bind(chan,src);
    }

    @Override
    public final void layoutContent(float l,float t,float w,float h){
        lorviDex.layout.Frame layout=new lorviDex.layout.Frame(lorviDex.ui.Dimens.gap);

        // When collapsed, only the body goes into the frame.
        if(!collapsed){
            layout.add(new lorviDex.layout.StackLayout(new lorviDex.layout.Padding(levelMeter).build(),
                  layoutSizer).build());
        }

        layout.content=body;
        layout.build().setBounds(l,t,w,h);
    }
}
