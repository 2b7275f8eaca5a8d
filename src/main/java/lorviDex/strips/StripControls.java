package lorviDex.strips;

import lorviDex.band.BandGroup;
import lorviDex.control.BandShape;
import lorviDex.control.Control;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.dynamics2.LevelPanBase;
import lorviDex.dynamics2.ParamIds;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;

/**
 * The processing parts of a strip (gate, dynamics, the two EQs, DCA and mute groups, delay, on
 * state and insert) as a strip builder makes them, set on the strip together by
 * {@link ChannelStrip#setControls}. A part the strip does not have is null.
 */
public final class StripControls {
    public Control gate, dynamics;
    public BandGroup eq1;
    public BandShape eq2;
    public ChannelGroup groups;
    public LevelPanBase delay;
    public Parameter<Boolean> enabledState;
    public InsertEffect insert;

    /** Sets the parts on the strip, each in its place, as the strip builders set them one by one. */
    void applyTo(ChannelStrip strip) {
        strip.setGate(this.gate);
        strip.setDynamics(this.dynamics);
        strip.setEq1(this.eq1);
        strip.setEq2(this.eq2);
        strip.channelGroup = this.groups;
        if (this.groups != null) {
            final MenuItem item = this.groups.asItem();
            item.key = "grp";
            item.label = "Groups";
            item.category = 9;
            strip.listeners.addChild(this.groups, false);
        }
        strip.ampSettings = this.delay;
        if (this.delay != null) {
            final MenuItem item = this.delay.asItem();
            item.label = "Delay";
            item.category = 16;
            strip.listeners.attach(this.delay, ParamIds.delay);
        }
        strip.setEnabledState(this.enabledState);
        strip.insert = this.insert;
        if (this.insert != null) {
            final MenuItem item = this.insert.asItem();
            item.label = "Insert";
            item.category = 15;
            strip.listeners.attach(this.insert, ((ParamIds.Insert) null).ids);
        }
    }

    /** Gathers the parts of a strip; parts added later take the place of earlier ones. */
    public static final class Builder {
        private final StripControls parts = new StripControls();

        public Builder add(StripControls more) {
            if (more != null) {
                this.parts.gate = more.gate != null ? more.gate : this.parts.gate;
                this.parts.dynamics = more.dynamics != null ? more.dynamics : this.parts.dynamics;
                this.parts.eq1 = more.eq1 != null ? more.eq1 : this.parts.eq1;
                this.parts.eq2 = more.eq2 != null ? more.eq2 : this.parts.eq2;
                this.parts.groups = more.groups != null ? more.groups : this.parts.groups;
                this.parts.delay = more.delay != null ? more.delay : this.parts.delay;
                this.parts.enabledState = more.enabledState != null ? more.enabledState : this.parts.enabledState;
                this.parts.insert = more.insert != null ? more.insert : this.parts.insert;
            }
            return this;
        }

        public StripControls build() {
            return this.parts;
        }
    }
}
