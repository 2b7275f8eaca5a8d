package lorviDex.channels2;

import lorviDex.binding5.Widget;

/**
 * The widget of a custom layout that shows a mixer channel; its view follows the channel that its
 * selector action picks.
 */
public abstract class MixerChannel extends Widget {
}
