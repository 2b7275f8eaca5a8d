/*
 * Shows a channel's sends in one of two views, chosen by the room each send gets: a strip view
 * when rows would be too low, otherwise a slot view. bind stores the strip, source and send count
 * on the inner content widget and rebinds whichever views exist. The content's layout builds or
 * swaps the view, and refreshChild replaces the children to match. A strip without mix channels
 * leaves the panel disabled.
 */
package lorviDex.modules;

import lorviDex.strips.SlotView;

/**
 * Module panel showing a channel's mix, as a strip view or as a slot view depending on the available height
 */


public final class MixerPanel extends ModulePanel {
    final MixerContent content;
    private final lorviDex.popup.PopupWidget sizer = new lorviDex.popup.PopupWidget(screen);

    public MixerPanel(lorviDex.screen.ScreenManager sm){
        super(sm);

        content = new MixerContent(sm);
        addChild(content);
    }

    @Override
    public final void bindInfo(lorviDex.mixer10.OverviewPage overview){}

    @Override
    public final void bind(lorviDex.strips.ChannelStrip chan, lorviDex.channel6.DataSource<?> src){
        // Views made earlier are rebound here; a view not yet made is bound when layout creates it
        // from track and trackContext.
        if(chan.hasMixChannels()){
            setEnabled(true);
            content.track=chan;
            content.trackContext=src;
            // trackLength is the send count for this source, and layout divides the height by it
            // to get the row height.
            content.trackLength=chan.sendList.getSends(src).length;
            if(content.renderer!=null){
                content.renderer.bind(chan,src);
            }
            if(content.pagedRenderer!=null){
                content.pagedRenderer.bind(chan,src);
            }
        }else{
            setEnabled(false);
        }
    }

    @Override
    public final void detach(){
        content.detach();
    }

    @Override
    public final void layout(){
        // The sizer is stacked over the padded content, and both get the whole panel bounds.
        new lorviDex.layout.StackLayout(new lorviDex.layout.Padding(content).build(),sizer).setBounds(left,top,width,height);
    }

    @Override
    public final com.badlogic.gdx.graphics.Cursor getCursor(){
        return null;
    }

    @Override
    public final void applySettings(lorviDex.render.Settings set,float dpi){
        // Settings go to the sizer first, then to the rest through the base class.
        sizer.applySettings(set,dpi);
        super.applySettings(set,dpi);
    }

    static final class MixerContent extends lorviDex.widget.BaseWidget{
        lorviDex.strips.StripView renderer;
        SlotView pagedRenderer;
        lorviDex.strips.ChannelStrip track;
        lorviDex.channel6.DataSource<?> trackContext;
        lorviDex.ui.ViewState style;
        int trackLength;

        public MixerContent(lorviDex.screen.ScreenManager sm){
            super(sm);
        }

        @Override
        public final void layout(){
            // Nothing is laid out until bind has stored a track.
            if(track==null){
                return;
            }

            // rows too low for slots: use the strip view
            boolean narrow=height/trackLength<lorviDex.ui.Dimens.narrowThreshold;

            // A new view is made on the first layout, or when the height per send crosses
            // Dimens.narrowThreshold in either direction; otherwise the existing views are only
            // resized. Example: a height of 300 over 10 sends gives 30 per row, so narrow holds
            // whenever narrowThreshold is above 30.
            if(children.isEmpty()||pagedRenderer!=null&&narrow||renderer!=null&&!narrow){
                if(narrow){
                    renderer=new lorviDex.strips.StripView(screen);
                    renderer.bind(track,trackContext);
                    renderer.style=style;
                    renderer.setBounds(left,top,width,height);
                    // The field of the view being replaced is still set here; refreshChild clears
                    // it and swaps the children.
                    refreshChild();
                }else{
                    pagedRenderer=new SlotView(screen,lorviDex.controls.SlotItem::new);
                    pagedRenderer.bind(track,trackContext);
                    pagedRenderer.style=style;
                    pagedRenderer.setBounds(left,top,width,height);
                    refreshChild();
                }
            }else{
                if(renderer!=null){
                    renderer.setBounds(left,top,width,height);
                }

                if(pagedRenderer!=null){
                    pagedRenderer.setBounds(left,top,width,height);
                }
            }
        }

        /**
         * Runs on the render thread, at once when layout() runs there. If the first child is the
         * strip view, the strip field is cleared, else the slot field. Then all children go and
         * whichever view is left is added, which is the one layout() just created.
         */
        private void refreshChild(){
            new lorviDex.task.BackgroundTask(() -> {
                // The view being replaced is the one in the children list, so its field is nulled
                // before all children are removed. On the first layout the list is empty and
                // nothing is cleared.
                if(!children.isEmpty()){
                    if(children.get(0)==renderer){
                        renderer=null;
                    }else{
                        pagedRenderer=null;
                    }
                    removeChildren(children);
                }

                if(renderer!=null){
                    addChild(renderer);
                }

                if(pagedRenderer!=null){
                    addChild(pagedRenderer);
                }
            }).execute();
        }
    }
}
