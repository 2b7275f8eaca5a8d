/*
 * Builds the routing model for one mixer session. The constructor registers router nodes under the
 * control-id prefix, builds the source option groups and then the reference groups from them, and
 * attaches an EventDispatcher to each reference node. Input patch data reaches write() through the
 * ChannelBinders, and write() forwards it to the one SourceStore that every dispatcher also uses
 * and that createDriver() returns. routingFor() and buildMonitorSockets() turn a socket number
 * into a picker over these groups. The groups and refs lists are only filled in the constructor.
 */
package lorviDex.routing8;

import lorviDex.dlive.mixer.ControlIdMap;
import lorviDex.fx.ChannelBinder;
import lorviDex.fx.ChannelMapper;
import lorviDex.fx.EventDispatcher;
import lorviDex.fx.RouterNode;
import lorviDex.fx.SourceStore;
import lorviDex.qumixer.MixerBase;
import lorviDex.qumixer.MixerChannel;
import lorviDex.control.ControlRegistry;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.Listener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.Ref;
import lorviDex.routing.Routing;
import lorviDex.routing.Routing.Socket;
import lorviDex.stream.ByteStream;
import lorviDex.strips.ChannelStrip;
import lorviDex.format.Format;

public final class MixerRouting extends ChannelMapper implements ChannelBinder.WriteHandler
{
  /**
   * Source-side option groups. buildMonitorSockets reuses None (20), PAFL (19) and FX Racks (28)
   * from here, and groupsFor returns this list for any index.
   */
  private final GroupList<OptionItem> groups;
  /**
   * Reference groups, returned by buildGroups and read by routingFor and by the dispatchers set up
   * in the constructor.
   */
  private final GroupList<Ref> refs;
  private final MixerChannel mixer;
  /**
   * The single store passed to every EventDispatcher, written by write() and returned by
   * createDriver().
   */
  private final SourceStore store = new SourceStore.Impl();

  public MixerRouting(ControlIdMap iModelBase, ControlRegistry collector, lorviDex.channel6.DataSource<?> session)
  {
    // session.mixer is cast to MixerBase here and to MixerChannel below, so a mixer of any other
    // type makes construction fail with a ClassCastException.
    super(session,new RoutingDescriptor((MixerBase)session.mixer));
    
    mixer = (MixerChannel)session.mixer;
    
    // Four patch nodes at addresses 4096 to 4099, each sized inputs.width * 3 (48 inputs give
    // 144). Binder index 0 goes with 4096, and the loop adds indices 1 to 3.
    var patchers = new RouterNode(collector,iModelBase.getPrefix() + "/4096", mixer.inputs.width * 3);
    collector.register(patchers);
    new ChannelBinder(patchers, 0, this::parseBody, this).bind(session,mixer.inputs);
    
    // i runs from 1 to 3, giving addresses 4097, 4098 and 4099, each paired with binder index i.
    for (int i = 1; i < 4; i++)
    {
      var patcher = new RouterNode(collector, iModelBase.getPrefix() + "/" + (i + 4096), mixer.inputs.width * 3);
      collector.register(patcher);
      new ChannelBinder(patcher, i, this::parseBody, this).bind(session, mixer.inputs);
    }
    
    // One entry per input channel. RoutingSync adds itself as this node's listener and listens to
    // each input strip, so no reference to it is kept.
    var sources = new RouterNode(collector,iModelBase.getPrefix() + "/4100", mixer.inputs.width);
    collector.register(sources);
    new RoutingSync(sources,session, mixer.inputs);
    
    //////////////////////////////////////////////////////
    
    var iModel = mixer;
    var self = this;

    var groups = new GroupList<OptionItem>();
    
    {
      var section = new OptionGroup<OptionItem>("None", 20);
      section.selectable = true;
      var listing = new OptionItem(0, "None");
      listing.mono = true;
      section.items.add(listing);
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("MixRack Socket", 0, "MixRack");
      section.selectable = true;
      int socket = 0;
      // 64 sockets, numbered 0 to 63 and labelled 1 to 64.
      for (int i = 0, e = 64; i < e; i++)
      {
        var listing = new OptionItem(socket++, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    // Surface items are numbered continuously across the following groups
    int prod = 0;
    
    {
      // prod keeps counting across groups: Surface Socket takes 0-11, Surface DX 12-43, Surface
      // I/O 4 44-171, Surface I/O 5 172-299 and USB 300-301.
      var section = new OptionGroup<OptionItem>("Surface Socket", 1, "Srf. Sock");
      section.selectable = true;
      for (int i = 0, e = 12; i < e; i++)
      {
        var listing = new OptionItem(prod++, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("Surface DX 5/6", 1, "Srf. DX");
      section.selectable = true;
      for (int i = 0, e = 32; i < e; i++)
      {
        var listing = new OptionItem(prod++, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
  
    {
      var section = new OptionGroup<OptionItem>("Surface I/O Port 4", 1, "Srf. IO 4");
      section.selectable = true;
      for (int i = 0, e = 128; i < e; i++)
      {
        var listing = new OptionItem(prod++, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("Surface I/O Port 5", 1, "Srf. IO 5");
      section.selectable = true;
      for (int i = 0, e = 128; i < e; i++)
      {
        var listing = new OptionItem(prod++, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
  
    {
      // Unlike the other socket groups, this one is not marked selectable.
      var section = new OptionGroup<OptionItem>("USB", 1, "USB");
      for (int i = 0, e = 2; i < e; i++)
      {
        var listing = new OptionItem(prod++, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("MixRack DX 1/2", 5, ("DX 1/2"));
      section.selectable = true;
      for (int i = 0, e = 32; i < e; i++)
      {
        // Each MixRack DX and IO group restarts its numbering at 0, unlike the surface groups.
        var listing = new OptionItem(i , Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("MixRack DX 3/4", 6, ("DX 3/4"));
      section.selectable = true;
      for (int i = 0, e = 32; i < e; i++)
      {
        var listing = new OptionItem(i , Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    // b = 0..2 gives group numbers 2, 3 and 4, labelled IO 1 to IO 3, with 128 items each.
    for (int b = 0; b < 3; b++)
    {
      OptionGroup<OptionItem> section;
      
      section = new OptionGroup<>(
        "MixRack IO Port " + (b + 1),
        b + 2,
        "IO " + ((b + 1))
      );
      
      section.selectable = true;
      for (int i = 0, e = 128; i < e; i++)
      {
        var listing = new OptionItem(i, Format.format(i + 1));
        section.items.add(listing);
      }
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("FX Racks", 28);
      for (int i = 0, e = 16; i < e; i++)
      {
        var name = "FX " + (i + 1);
        // Each rack takes two consecutive items: rack i has L at 2i and R at 2i+1, so FX 16 gets
        // 30 and 31.
        var pL = new OptionItem(i << 1, name + " L");
        var pR = new OptionItem((i << 1) + 1, name + " R");
        
        section.items.add(pL);
        section.items.add(pR);
      }
      groups.add(section);
    }
    
    {
      var section = new OptionGroup<OptionItem>("SigGen", 42);
      var listing = new OptionItem(0, "SigGen");
      listing.mono = true;
      section.items.add(listing);
      groups.add(section);
    }
    
    // Bus groups 12 to 18 are built from the mixer channel ranges, except Main (16), which comes
    // from buildMainBus. The boolean is true only for group, fxSend and matrix.
    var partBuilder = new lorviDex.inroute.ParamBuilder(self.inputSet);
    groups.add(partBuilder.buildParams(12,iModel.group,true));
    groups.add(partBuilder.buildParams(13,iModel.stGroup,false));
    groups.add(partBuilder.buildParams(14,iModel.fxSend,true));
    groups.add(partBuilder.buildParams(15,iModel.stMix,false));
    groups.add(self.buildMainBus());
    groups.add(partBuilder.buildParams(17,iModel.matrix,true));
    groups.add(partBuilder.buildParams(18,iModel.stMatrix,false));

    {
      var l = "L";
      var r = "R";
      
      var section = new OptionGroup<OptionItem>("PAFL", 19, "PAFL");
      
      // a advances twice per channel, so channel i gets L at 2i and R at 2i+1. With active.width 2
      // the items are 1L=0, 1R=1, 2L=2, 2R=3.
      for (int i = 0, a = 0, e = iModel.active.width; i < e; i++, a++)
      {
        var pL = new OptionItem(a, (i + 1) + l);
        section.items.add(pL);
        
        a++;
        var pR = new OptionItem(a, (i + 1) + r);
        section.items.add(pR);
      }
      
      groups.add(section);
    }

    // This must be assigned before the reference groups are built, because the code below reads it
    // through self2.groups.
    this.groups = groups;
    
    /////////////////////////////////////////////////////////////////////////////////////////////
    
    var self2 = this;

    var parameters = new GroupList<Ref>();

    // Channel groups
    self2.buildChannels(parameters);
    
    // MixRack sockets
    parameters.add(self2.groups.byId(0).toRef(32));

    // Surface Socket
    {
      int i = 0;

      // Fourteen entries, indexed 0 to 13 and labelled 1 to 14.
      var section = new OptionGroup<Ref>("Surface Socket", 17, "Srf. Sock");
      section.selectable = true;

      for (int e = i + 14; i < e; i++)
      {
        var pB = Ref.of(i, Format.format(i + 1));
        section.items.add(pB);
      }

      parameters.add(section);
    }

    // Only groups of kind 1 with at least 32 items are split. Among the surface groups built
    // above, Surface Socket (12 items) and USB (2 items) are below that size.
    for (var section : self2.groups)
      if (section.kind == 1)
        if (section.items.size() >= 0x20)
        {
          final int groupBase = 0x11;
          final int groupFlags = 0x04;
          var split = section.split(section.items.size(), groupBase, groupFlags);
          parameters.add(split);
        }

    // These are added in the order DX 1/2, DX 3/4, then IO 1 to IO 3, each converted with toRef().
    parameters.add(self2.groups.byId(5).toRef());
    parameters.add(self2.groups.byId(6).toRef());
    parameters.add(self2.groups.byId(2).toRef());
    parameters.add(self2.groups.byId(3).toRef());
    parameters.add(self2.groups.byId(4).toRef());

    refs = parameters;
    
    var data = collector;
    var params = session;
    
    // Node sizes are an entry count times three: 96 = 32 × 3, 384 = 128 × 3 for the IO ports, and
    // 0x3 << 9 = 1536 = 512 × 3 for the node fed by all reference groups merged.
    var op0 = new RouterNode(data,iModelBase.getPrefix() + "/4236", 96);
    data.register(op0);
    new EventDispatcher(op0,self2.refs.byId(0),params,self2,store);
    
    {
      var op1 = new RouterNode(data,iModelBase.getPrefix() + "/4242", 0x3 << 9);
      data.register(op1);
      new EventDispatcher(op1,OptionGroup.merge(self2.refs),params,self2,store);
    }
    
    var op2 = new RouterNode(data,iModelBase.getPrefix() + "/4243", 96);
    data.register(op2);
    new EventDispatcher(op2,self2.refs.byId(5),params,self2,store);
    
    var op3 = new RouterNode(data,iModelBase.getPrefix() + "/4244", 96);
    data.register(op3);
    new EventDispatcher(op3,self2.refs.byId(6),params,self2,store);
    
    // b starts at 2, so addresses 4239, 4240 and 4241 are paired with reference groups 2, 3 and 4.
    for (int i = 0,b = i + 2; i < 3; i++,b++)
    {
      var op4 = new RouterNode(data,iModelBase.getPrefix() + "/" + (4237 + b), 384);
      data.register(op4);
      new EventDispatcher(op4,self2.refs.byId(b),params,self2,store);
    }
    
    // When the session has no FX rack, no FX patch nodes are registered.
    if (session.fxRack != null)
    {
      var count = session.fxRack.size();
      // count << 1 gives two entries (L and R) per rack, so 16 racks give a node of 96.
      var patch = new RouterNode(data,iModelBase.getPrefix() + "/4260", (count << 1) * 3);
      data.register(patch);
      new EventDispatcher(patch,self2.refs.byId(28),params,self2,store);
      
      // count is reused for the channels beyond size(). For example, 40 channels and 16 racks
      // leave 24, for a node of 72.
      count = session.fxRack.channels.length - count;
      
      var extra = new RouterNode(data,iModelBase.getPrefix() + "/" + iModelBase.fxRackAddress(),
                                 count * 3);
      data.register(extra);
      new EventDispatcher(extra,self2.refs.byId(39),params,self2,store);
    }
  }
  
  @Override
  public final SourceStore createDriver()
  {
    // Returns the same store on every call rather than a new one.
    return store;
  }
  
  @Override
  public final GroupList<Ref> buildGroups()
  {
    return refs;
  }
  
  /**
   * Each stereo main pair uses items 0 (L) and 1 (R), and numbering then continues from 2. With
   * stMain.width 1, main.width 2 and sides.width 1, the items are L0, R1, C/M2, LFE3, sL4, sR5.
   */
  private OptionGroup<OptionItem> buildMainBus()
  {
    var section = new OptionGroup<OptionItem>("Main", 16, "Main ");

    for (int i = 0; i < mixer.stMain.width; i++)
    {
      var pL = new OptionItem(0, "L");
      var pR = new OptionItem(1, "R");
      
      section.items.add(pL);
      section.items.add(pR);
    }
    
    int i = 2;
    
    // C/M needs at least one main channel, and LFE needs at least two.
    if (mixer.main.width > 0)
    {
      String name = "C/M";
      var listing = new OptionItem(i++, name);
      listing.mono = true;
      section.items.add(listing);
    }
    
    if (mixer.main.width > 1)
    {
      var lfe = new OptionItem(i++,"LFE");
      lfe.mono = true;
      section.items.add(lfe);
    }
    
    for (int k = 0; k < mixer.sides.width; k++)
    {
      var pL = new OptionItem(i++, "sL");
      var pR = new OptionItem(i++, "sR");
      
      section.items.add(pL);
      section.items.add(pR);
    }
    
    return section;
  }
  
  @Override
  public final Routing.Socket[] sockets()
  {
    return new Socket[]
    {
      new Socket("Rack Out",0),
      new Socket("DX 1/2",1),
      new Socket("DX 3/4",2),
      new Socket("I/O 1",3),
      new Socket("I/O 2",4),
      new Socket("I/O 3",5)
    };
  }
  
  @Override
  public final lorviDex.menu.RoutePicker routingFor(int n)
  {
    // Socket numbers match sockets(). Any other value, including 0, falls back to Rack Out and
    // refs.byId(0).
    switch (n)
    {
      // Every case passes buildMonitorSockets, so sockets differ only in the item list taken from
      // refs.
      case 1: // DX 1/2
        return createRouting(refs.byId(5).items, this::buildMonitorSockets);
        
      case 2: // DX 3/4
        return createRouting(refs.byId(6).items, this::buildMonitorSockets);
        
      case 3: // I/O 1
        return createRouting(refs.byId(2).items, this::buildMonitorSockets);
        
      case 4: // I/O 2
        return createRouting(refs.byId(3).items, this::buildMonitorSockets);
        
      case 5: // I/O 3
        return createRouting(refs.byId(4).items, this::buildMonitorSockets);
      
      default: // Rack Out
        return createRouting(refs.byId(0).items, this::buildMonitorSockets);
    }
  }
  
  /**
   * Builds a new list on each call. The bus groups are rebuilt with the flag false, while None,
   * PAFL and FX Racks are taken from groups.
   */
  private GroupList<OptionItem> buildMonitorSockets()
  {
    var parts = new GroupList<OptionItem>();

    var builder = new lorviDex.inroute.ParamBuilder(inputSet);
    
    // "None"
    parts.add(groups.byId(20));

    // Mixer bus groups
    var iModel = mixer;

    parts.add(builder.buildParams(12,iModel.group,false));
    parts.add(builder.buildParams(13,iModel.stGroup,false));
    parts.add(builder.buildParams(14,iModel.fxSend,false));
    parts.add(builder.buildParams(15,iModel.stMix,false));
    parts.add(this.buildMainBus());
    parts.add(builder.buildParams(17,iModel.matrix,false));
    parts.add(builder.buildParams(18,iModel.stMatrix,false));

    // Wedge
    {
      // Wedge has a single item (0), and IEM has two (L at 0, R at 1).
      var section = new OptionGroup<OptionItem>("Wedge", 30, "Wdg");
      var listing = new OptionItem(0, "1");
      section.items.add(listing);
      parts.add(section);
    }

    // IEM
    {
      var section = new OptionGroup<OptionItem>("IEM",33, "IEM");
      var pL = new OptionItem(0,"L");
      var pR = new OptionItem(1,"R");

      section.items.add(pL);
      section.items.add(pR);
      parts.add(section);
    }

    // PAFL
    parts.add(this.groups.byId(19));

    // Input channels (all of them)
    parts.add(builder.buildParams(7,iModel.inputs,false));
    
    // FX racks
    parts.add(this.groups.byId(28));
    return parts;
  }
  
  /**
   * Listener registration, attach and detach do nothing in this class.
   */
  @Override
  public final void addListener(Listener listener)
  {
  }
  
  @Override
  public final void removeListener(Listener listener)
  {
  }
  
  @Override
  public final void attach()
  {
  }
  
  @Override
  public final void detach()
  {
  }
  
  /**
   * index is ignored, and the same groups list is returned for every value.
   */
  @Override
  public final GroupList<OptionItem> groupsFor(int index)
  {
    return groups;
  }
  
  /**
   * This object is the WriteHandler of each ChannelBinder made in the constructor. Only buffer and
   * source are passed on to the store.
   */
  @Override
  public final void write(ByteStream buffer, LinkBase source, ChannelStrip sink)
  {
    store.write(buffer,source);
  }
}
