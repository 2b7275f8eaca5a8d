/*
 * Callback that draws a module onto a surface from the screen, a channel shape value and the
 * processor data.
 */
package lorviDex.node;

import lorviDex.channel6.DataSource;
import lorviDex.screen.ScreenManager;
import lorviDex.view.Surface;

public interface ModuleRenderer {
	void render(ScreenManager context, Surface surface, int channelShape, DataSource processors);
}
