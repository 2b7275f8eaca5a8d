package lorviDex.tribeconsole;

import lorviDex.config.JsonObject;
import lorviDex.console.ConsoleDiscovery;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.UnsupportedModel;

/**
 * Catalogue entry of the Behringer X32 and Midas M32 family; its data model is not part of this
 * program.
 */
public final class MusicTribeConsole extends UnsupportedModel {

    public MusicTribeConsole() {
        super("X32", 0, 0, "bh_x32", "x32");
    }

    /** Its consoles are found on the network; connecting reports the model as not supported. */
    @Override
    public DiscoveryBase createDiscovery(JsonObject settings) {
        return new ConsoleDiscovery(settings);
    }
}
