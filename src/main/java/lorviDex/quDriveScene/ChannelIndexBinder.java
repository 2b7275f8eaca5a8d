/*
 * A renderer that opens the channel library for one channel: it fetches activity 104 as a
 * ChannelLibrary, sets its channelIndex to data and makes it the current activity.
 */
package lorviDex.quDriveScene;

import lorviDex.channel.ChannelLibrary;
import lorviDex.channel6.DataSource;
import lorviDex.view.Surface;
import lorviDex.node.ModuleRenderer;
import lorviDex.screen.ScreenManager;

public final class ChannelIndexBinder implements ModuleRenderer {
    @Override
    public final void render(ScreenManager manager, Surface renderState, int data, DataSource source) {
        ChannelLibrary library = (ChannelLibrary) manager.getActivity(104);
        // Set before setActivity so that onShow's title and presets use the new channel.
        library.channelIndex = data;
        manager.setActivity(library);
    }
}
