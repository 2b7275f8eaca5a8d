/*
 * Selects the current layer by setting the channel selector's source to 2, and reads an older
 * "source" key as "offset".
 */
package lorviDex.channel5;

import lorviDex.config.JsonObject;
import lorviDex.context.Context;

public final class CurrentLayer extends ChannelSelectBase {
    public CurrentLayer(Context ctx) {
        super("currentLayer", ctx);
    }

    @Override public final void writeConfig(JsonObject context) {
        // A stored "source" value is copied to "offset" before the superclass reads the config; -1
        // means the key is absent.
        int offset = context.getInt("source", -1);
        if (offset != -1) {
            context.put("offset", offset);
        }
        super.writeConfig(context);
    }

    @Override
    protected final void bindParam() {
        channelSelect.channelSource = 2;
    }
}
