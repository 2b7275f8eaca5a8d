package lorviDex.bus;

import lorviDex.knob.KnobWidget;
import lorviDex.layout.Frame;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

/**
 * The level section of a strip's panel: knobs for the fader level and the pan of the strip's own
 * mix. A knob whose value the strip lacks is inactive.
 */
public class LevelSection extends BaseWidget {
    private final LabelWidget title;
    private final KnobWidget level;
    private final KnobWidget pan;

    public LevelSection(ScreenManager screen) {
        super(screen);
        this.title = new LabelWidget(screen, "Level");
        this.level = new KnobWidget(screen);
        this.pan = new KnobWidget(screen);
        addChild(this.title);
        addChild(this.level);
        addChild(this.pan);
    }

    public void bind(ChannelStrip strip) {
        final lorviDex.send2.ChannelStrip mix = strip == null ? null : strip.main;
        this.level.bindLabeled(mix == null ? null : mix.fader, "Level");
        this.pan.bindLabeled(mix == null ? null : mix.pan, "Pan");
    }

    @Override
    public LayoutNode buildLayout() {
        final RowContainer row = new RowContainer(Container.START, Dimens.spacing);
        row.add(this.level);
        row.add(this.pan);
        return new Frame(this.title, null, row.build()).build();
    }
}
