package lorviDex.deesser;

import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.mixer10.OverviewPage;
import lorviDex.modules.ChannelGroupPanel;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

/**
 * The channel panel of consoles whose strips have a de-esser: the de-esser, the strip's inputs and
 * its routing, with the group assignments below.
 */
public class DeEsserPanel extends ChannelGroupPanel {
    private final DeEsserSection deEsser;

    public DeEsserPanel(ScreenManager screen) {
        super(screen);
        this.deEsser = new DeEsserSection(screen);
        addChild(this.deEsser);
    }

    @Override
    public void bindInfo(OverviewPage page) {
    }

    @Override
    public void bind(ChannelStrip strip, DataSource<?> source) {
        super.bind(strip, source);
        this.deEsser.bind(strip);
        if (this.width > 0f) {
            layoutChildren();
        }
    }

    @Override
    protected Element[] createGroups() {
        return new Element[] {this.deEsser, this.inputList, this.routingSelector};
    }
}
