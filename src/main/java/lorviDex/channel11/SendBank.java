/*
 * Channel strip that adds a width parameter and a main-section route array; getRoutes returns that
 * array, which starts empty, so strips built without main sends report no routes.
 */
package lorviDex.channel11;

import lorviDex.annotations.Section;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelRoute;
import lorviDex.send2.ChannelStrip;

public final class SendBank extends ChannelStrip {

    public Parameter<Float> width;
    @Section(name = "main")
    public ChannelRoute[] sends2 = new ChannelRoute[0];

    @Override
    public final ChannelRoute[] getRoutes() {
        return sends2;
    }
}
