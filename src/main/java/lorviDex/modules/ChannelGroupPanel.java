/*
 * Base for module panels that show a channel's group assignments. bind fills a group list and a
 * mute group list from the strip's channel group, puts the preamp in a status widget and puts the
 * amp settings in a routing widget. layout places the subclass's own groups in one list, then adds
 * a grid block with the extra groups followed by the mute and channel group lists, keeping only
 * shown elements. Subclasses supply the main groups and may add extra ones, while layout itself is
 * final.
 */
package lorviDex.modules;

/**
 * Panel showing a channel's group and mute group assignments
 */


public abstract class ChannelGroupPanel extends ModulePanel{
    protected final lorviDex.groups.GroupList channelGroupList;
    protected final lorviDex.groups.GroupList muteGroupList;
    protected final lorviDex.status.StatusWidget inputList=new lorviDex.status.StatusWidget(screen);
    protected final lorviDex.routing.RoutingWidget routingSelector=new lorviDex.routing.RoutingWidget(screen);

    public ChannelGroupPanel(lorviDex.screen.ScreenManager sm){
        super(sm);

        // The group list takes its title from the module context's dca name, read once at
        // construction.
        channelGroupList=new lorviDex.groups.GroupList(sm,moduleContext.mixer.dca.getName());
        muteGroupList=new lorviDex.groups.GroupList(sm,"Mute groups");

        addChild(channelGroupList);
        addChild(muteGroupList);
        addChild(routingSelector);
        addChild(inputList);
    }

    @Override
    public void bind(lorviDex.strips.ChannelStrip chan,lorviDex.channel6.DataSource<?> src){
        inputList.setValue(chan.preamp);

        // With no channel group, both lists are disabled. With one, each list is filled only if
        // the group has that kind of switch, and is disabled otherwise.
        if(chan.channelGroup!=null){
            if(chan.channelGroup.hasDca()){
                channelGroupList.setItems(chan.channelGroup.dcaSwitches);
            }else{
                channelGroupList.setEnabled(false);
            }

            if(chan.channelGroup.hasMute()){
                muteGroupList.setItems(chan.channelGroup.muteSwitches);
            }else{
                muteGroupList.setEnabled(false);
            }
        }else{
            channelGroupList.setEnabled(false);
            muteGroupList.setEnabled(false);
        }

        routingSelector.setValue(chan.ampSettings);
    }

    protected abstract lorviDex.element.Element[] createGroups();

    protected lorviDex.element.Element[] createExtraGroups(){
        return new lorviDex.element.Element[0];
    }

    @Override
    public final void layout(){
        lorviDex.layout.GridContainer grid=createGrid();
        lorviDex.layout.LinearContainer linear=new lorviDex.layout.LinearContainer(0,lorviDex.ui.Dimens.gap*5);
        linear.align=1;

        lorviDex.layout.LinearContainer list=new lorviDex.layout.LinearContainer(2);
        // Only elements shown at layout time are placed, so hidden ones take no room.
        for(lorviDex.element.Element e : createGroups()){
            if(e.isShown()){
                list.add(e);
            }
        }
        list.setWidth(width);
        linear.add(list.build());

        lorviDex.layout.Container extraGroupLayout=grid.createContainer(1,2,lorviDex.ui.Dimens.gap);
        extraGroupLayout.align=0;
        for(lorviDex.element.Element e : createExtraGroups()){
            if(e.isShown()){
                extraGroupLayout.add(e);
            }
        }
        // Mute groups go after the extra groups and before the channel group list, which fixes
        // their order in the block.
        if(muteGroupList.isShown()){
            extraGroupLayout.add(muteGroupList);
        }
        if(channelGroupList.isShown()){
            extraGroupLayout.add(channelGroupList);
        }
        linear.add(extraGroupLayout.build());

        linear.build().setBounds(left,top,width,height);
    }
}
