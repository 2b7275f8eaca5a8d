package lorviDex.render;

import com.badlogic.gdx.Gdx;
import org.lwjgl.glfw.GLFW;

import com.badlogic.gdx.utils.Clipboard;

/**
 * Clipboard backed by the window of the current ScreenSurface. Gdx.graphics must be a
 * ScreenSurface, or the cast throws.
 */
public final class SharedTextHolder implements Clipboard {

	@Override
	public final boolean hasContents() {
		final String contents = getContents();
		return contents != null && !contents.isEmpty();
	}

	@Override
	public final String getContents() {
		
		return GLFW.glfwGetClipboardString( ((ScreenSurface)Gdx.graphics).context.handle );
	}

	@Override
	public final void setContents(String text) {

	    GLFW.glfwSetClipboardString( ((ScreenSurface)Gdx.graphics).context.handle ,text);

	}


}
