/*
 * Turns the source channel group into a ChannelGroup whose DCA and mute membership are boolean
 * switch parameters. createDcaGroups and createMuteGroups allocate and register those switches and
 * must run before build. build attaches only the arrays that exist, names each mask under
 * "ch/<total>/grp/...", and then initializes the group.
 */
package lorviDex.mixer5;

import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.ControlBase;
import lorviDex.param.Parameter;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;
import lorviDex.wrap.GroupMask;

public final class GroupBuilder extends ControlBase<ChannelGroup, BasePanelNode> {
  Parameter<Boolean>[] muteGroups;

  Parameter<Boolean>[] dcaGroups;

  public GroupBuilder(PanelNode bus) {
    super(bus);
  }

  public final ChannelGroup build() {
    ChannelGroup group = new ChannelGroup(this.source);
    if (this.dcaGroups != null) {
      group.setDcaSwitches(this.dcaGroups);
      group.dca = new GroupMask(this.dcaGroups, "ch/" + this.node.total + "/grp/dca");
    }
    if (this.muteGroups != null) {
      group.setMuteSwitches(this.muteGroups);
      group.mute = new GroupMask(this.muteGroups, "ch/" + this.node.total + "/grp/mute");
    }
    group.initialize();
    return group;
  }

  public final void createMuteGroups() {
    // A source without mute groups leaves muteGroups null, so build skips the mute mask.
    if (this.source.muteGroups == null) {
      return;
    }
    this.muteGroups = (Parameter<Boolean>[])new Parameter[this.source.muteGroups.length];
    for (int i = 0; i < this.muteGroups.length; i++) {
      Parameter<Boolean> member = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(11) + i), false);
      this.bus.register(member);
      this.muteGroups[i] = member;
    } 
  }

  public final void createDcaGroups() {
    this.dcaGroups = (Parameter<Boolean>[])new Parameter[this.source.mixer.dca.width];
    for (int i = 0; i < this.dcaGroups.length; i++) {
      // Switch keys run consecutively from section 13, so a width of 8 takes offsets +0 to +7.
      Parameter<Boolean> member = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(13) + i), false);
      this.bus.register(member);
      this.dcaGroups[i] = member;
    } 
  }
}
