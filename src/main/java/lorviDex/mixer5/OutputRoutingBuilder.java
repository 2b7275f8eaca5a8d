/*
 * Builds a channel strip's output section: an on switch, a send selector, pan, an optional stereo
 * switch, and then a send list. The shape of the send list depends on which sections the node's
 * layout has. Index 25 yields one send per send channel, paired across frames for stereo targets.
 * Failing that, index 10 yields main sends followed by optional aux and fx sends, and otherwise
 * the list is an empty array. Every parameter is registered with the node's bus.
 */
package lorviDex.mixer5;

import lorviDex.util.ArrayBuilder;
import lorviDex.param.Parameter;
import lorviDex.layout2.BasePanelNode;
import lorviDex.layout2.PanelNode;
import lorviDex.preset2.PresetBase;
import lorviDex.channels3.Channel;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.ChannelStripBuilder;
import lorviDex.send2.SendControl;
import lorviDex.send2.SendItem;
import lorviDex.tap.LevelPair;
import lorviDex.tap.LevelPairView;
import lorviDex.tap.SwitchGroup;
import lorviDex.tap.SwitchUnion;
import lorviDex.wrap.ParamWrapper;

public final class OutputRoutingBuilder extends ChannelStripBuilder<BasePanelNode> {
  public OutputRoutingBuilder(PanelNode bus) {
    super(bus);
  }

  @Override
  public final ChannelStrip create() {
    ChannelStrip strip = new ChannelStrip();
    // The on switch and the selector use the layout's start and end offsets rather than a section
    // offset, and the selector starts at -100 like every fader level here.
    Parameter<Boolean> switchParam = this.factory.create(Integer.toString(this.node.metrics.startOffset()), false);
    this.node.bus.register(switchParam);
    strip.setOn(new ParamWrapper(switchParam));
    Parameter<Float> selectorParam = this.factory.create(Integer.toString(this.node.metrics.endOffset()), -100.0f, this.node.ids.fader);
    strip.selectSends(selectorParam);
    this.node.bus.register(selectorParam);
    Parameter<Float> panParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(2) + 2), 0.0f, this.node.ids.panPosition);
    strip.setPan(panParam);
    this.node.bus.register(panParam);
    if (this.node.metrics.hasIndex(3)) {
      Parameter<Boolean> stereoParam = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(3)), true);
      strip.setStereoOn(stereoParam);
      this.node.bus.register(stereoParam);
    } 
    // This test comes before the index 10 test, so a layout with both indexes uses the
    // per-send-channel form.
    if (this.node.metrics.hasIndex(25)) {
      Parameter<Float> knobParam1;
      Parameter<Boolean> switchParam1;
      // Send count and channel numbers come from the preset's send channels, so send i addresses
      // channel start + i.
      Channel channels = ((PresetBase)this.node.device.options).sendChannels;
      ArrayBuilder<SendItem> list = new ArrayBuilder<>(SendItem.class, channels.width);
      int i;
      for (i = 0; i < channels.width; i++) {
        SendItem send = new SendItem(channels.start + i);
        knobParam1 = this.factory.create(Integer.toString(this.node.metrics.nextOffset(i)), -100.0f, this.node.ids.fader);
        send.setLevel(knobParam1);
        this.node.bus.register(knobParam1);
        switchParam1 = this.factory.create(Integer.toString(this.node.metrics.tableOffset(i)), false);
        this.node.bus.register(switchParam1);
        send.setOn(new ParamWrapper(switchParam1));
        // nextOffset and tableOffset follow the current frame. Frame 1 must therefore be selected
        // before creating the partner parameters, and node.count restored afterwards, or the next
        // send's own keys would be taken from frame 1.
        if (this.node.target.stereo) {
          // Read the same send on frame 1 and combine it with the current frame's send
          this.node.metrics.setFrame(1);
          knobParam1 = this.factory.create(Integer.toString(this.node.metrics.nextOffset(i)), -100.0f, this.node.ids.fader);
          this.node.bus.register(knobParam1);
          switchParam1 = this.factory.create(Integer.toString(this.node.metrics.tableOffset(i)), false);
          this.node.bus.register(switchParam1);
          // The send's level becomes a view over the pair of its existing level automation and the
          // partner knob, and its on state becomes a union of both switches.
          LevelPair tapKnob = new LevelPair(send.levelAutomation, knobParam1);
          SwitchGroup tapSwitch = new SwitchUnion();
          tapSwitch.add(send.getOn());
          tapSwitch.add((Parameter) new ParamWrapper(switchParam1));
          send.setLevelPair(tapKnob);
          send.setLevel(new LevelPairView(tapKnob));
          send.setOn(tapSwitch);
          this.node.metrics.setFrame(this.node.count);
        } 
        list.add(send);
      } 
      strip.sends = list.items;
    } else if (this.node.metrics.hasIndex(10)) {
      boolean hasAux = false, hasFx = false;
      Channel mains = ((PresetBase)this.node.device.options).primaryChannels;
      int length = mains.width;
      if (this.node.metrics.hasIndex(16)) {
        hasAux = true;
        length += ((PresetBase)this.node.device.options).auxChannels.width;
      } 
      if (this.node.metrics.hasIndex(15)) {
        hasFx = true;
        length += ((PresetBase)this.node.device.options).fxChannels.width;
      } 
      // Capacity covers every send added below: 6 mains, 4 aux and 2 fx give 12, stored in that
      // order.
      ArrayBuilder<SendItem> list = new ArrayBuilder<>(SendItem.class, length);
      int i;
      for (i = 0; i < mains.width; i++) {
        SendItem send = new SendControl(mains.start + i);
        // Each main send uses three keys from bodyOffset(i): level at +0, on at +1 and pan at +2.
        Parameter<Float> knobParam = this.factory.create(Integer.toString(this.node.metrics.bodyOffset(i)), -100.0f, this.node.ids.fader);
        send.setLevel(knobParam);
        this.node.bus.register(knobParam);
        knobParam = this.factory.create(Integer.toString(this.node.metrics.bodyOffset(i) + 2), 0.0f, this.node.ids.panPosition);
        send.setPan(knobParam);
        this.node.bus.register(knobParam);
        Parameter<Boolean> switchParam1 = this.factory.create(Integer.toString(this.node.metrics.bodyOffset(i) + 1), false);
        this.node.bus.register(switchParam1);
        send.setOn(new ParamWrapper(switchParam1));
        list.add(send);
      } 
      if (hasAux) {
        Channel auxSends = ((PresetBase)this.node.device.options).auxChannels;
        for (i = 0; i < auxSends.width; i++) {
          SendItem send = new SendItem(auxSends.start + i);
          // Aux sends have only an on switch, keyed from section 16 and defaulting to true, and it
          // is set directly rather than wrapped.
          Parameter<Boolean> switchParam1 = this.factory.create(Integer.toString(this.node.metrics.base + this.node.metrics.sectionOffset(16) + i), true);
          this.node.bus.register(switchParam1);
          send.setOn(switchParam1);
          list.add(send);
        } 
      } 
      if (hasFx) {
        Channel fxSends = ((PresetBase)this.node.device.options).fxChannels;
        for (i = 0; i < fxSends.width; i++) {
          SendItem send = new SendItem(fxSends.start + i);
          // Fx sends use chunkOffset(i) for the level and +1 for the on switch.
          Parameter<Float> knobParam1 = this.factory.create(Integer.toString(this.node.metrics.chunkOffset(i)), -100.0f, this.node.ids.fader);
          send.setLevel(knobParam1);
          this.node.bus.register(knobParam1);
          Parameter<Boolean> switchParam1 = this.factory.create(Integer.toString(this.node.metrics.chunkOffset(i) + 1), false);
          this.node.bus.register(switchParam1);
          send.setOn(new ParamWrapper(switchParam1));
          list.add(send);
        } 
      } 
      strip.sends = list.items;
    } else {
      strip.sends = new SendItem[0];
    } 
    return strip;
  }
}
