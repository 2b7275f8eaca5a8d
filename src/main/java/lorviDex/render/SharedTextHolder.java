package lorviDex.render;

import lorviDex.core.Services;
import lorviDex.windowing.NativeWindow;

import com.badlogic.gdx.utils.Clipboard;

/**
 * Clipboard backed by the window of the current ScreenSurface. Services.graphics must be a
 * ScreenSurface, or the cast throws.
 */
public final class SharedTextHolder implements Clipboard {

	@Override
	public final String getContents() {
		
		return NativeWindow.getClipboardString( ((ScreenSurface)Services.graphics).context.handle );
	}

	@Override
	public final void setContents(String text) {

	    NativeWindow.setClipboardString( ((ScreenSurface)Services.graphics).context.handle ,text);

	}


}
