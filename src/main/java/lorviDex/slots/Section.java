package lorviDex.slots;

import lorviDex.help.HelpInfo;
import lorviDex.menu.Menu;
import lorviDex.options.LinkBase;

import java.util.List;

/**
 * A section of a console's setup page that consists of strips, each with its routing links and a
 * meter.
 */
public interface Section {

    Strip[] getStrips();

    /** One strip of a section; it is a node of the model tree. */
    interface Strip extends Menu {
        /** The routing links of the strip, in the order they are offered. */
        List<LinkBase> getLinks();

        /** The strip's meter, or null. */
        HelpInfo getHelp();
    }
}
