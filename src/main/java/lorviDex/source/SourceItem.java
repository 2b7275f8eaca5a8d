package lorviDex.source;

import lorviDex.element.Element;
import lorviDex.items.Item;
import lorviDex.screen.ScreenManager;
import lorviDex.signal.SignalSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.xx.LabelWidget;

/**
 * An entry of a side chain source choice: a fixed text (such as "None") or a strip of the console.
 */
public abstract class SourceItem extends Item implements SignalSource {

    @Override
    public Element createWidget(ScreenManager screen) {
        return new LabelWidget(screen, this.toString());
    }

    /** A source shown by a fixed text. */
    public static final class Label extends SourceItem {
        public final String label;

        public Label(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    /** A strip of the console as a source; it shows the strip's current name. */
    public static final class Strip extends SourceItem {
        public final ChannelStrip strip;

        public Strip(ChannelStrip strip) {
            this.strip = strip;
        }

        @Override
        public String toString() {
            return this.strip.toString();
        }
    }
}
