package lorviDex.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

import lorviDex.graphics.Options;
import lorviDex.render.Settings;
import lorviDex.stage.StageInput;
import lorviDex.view.ScreenConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A libGDX screen made of layers. While shown, it takes the input of the window and hands it to
 * its layers, topmost first, unless a subclass handles it itself; each frame it draws its layers
 * with the drawing context, from the bottom up.
 */
public abstract class BaseScreen implements Screen {

    public final ScreenConfig config;
    public final Settings settings;
    /** The input of the screen; nothing gets through while it is not enabled. */
    public final Input input = new Input();

    private boolean shown;

    public BaseScreen(ScreenConfig config, Settings settings) {
        this.config = config;
        this.settings = settings;
    }

    /** The input processor the window hands its input to while this screen is shown. */
    public final class Input implements InputProcessor {

        public volatile boolean enabled = true;
        private final List<InputProcessor> processors = new CopyOnWriteArrayList<>();

        public void addProcessor(InputProcessor processor) {
            processors.add(processor);
        }

        public void removeProcessor(InputProcessor processor) {
            processors.remove(processor);
        }

        @Override
        public boolean keyDown(int keycode) {
            return enabled && BaseScreen.this.keyDown(keycode);
        }

        @Override
        public boolean keyUp(int keycode) {
            return enabled && BaseScreen.this.keyUp(keycode);
        }

        @Override
        public boolean keyTyped(char character) {
            return enabled && BaseScreen.this.keyTyped(character);
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            return enabled && BaseScreen.this.touchDown(screenX, screenY, pointer, button);
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            return enabled && BaseScreen.this.touchUp(screenX, screenY, pointer, button);
        }

        @Override
        public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
            return enabled && BaseScreen.this.touchUp(screenX, screenY, pointer, button);
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            return enabled && BaseScreen.this.touchDragged(screenX, screenY, pointer);
        }

        @Override
        public boolean mouseMoved(int screenX, int screenY) {
            return enabled && BaseScreen.this.mouseMoved(screenX, screenY);
        }

        @Override
        public boolean scrolled(float amountX, float amountY) {
            return enabled && BaseScreen.this.onScroll(amountX, amountY);
        }
    }

    /* Input: by default every layer gets it, topmost (last added) first, until one uses it. */

    public boolean keyDown(int keycode) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).keyDown(keycode)) {
                return true;
            }
        }
        return false;
    }

    public boolean keyUp(int keycode) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).keyUp(keycode)) {
                return true;
            }
        }
        return false;
    }

    public boolean keyTyped(char character) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).keyTyped(character)) {
                return true;
            }
        }
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).touchDown(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).touchDragged(screenX, screenY, pointer)) {
                return true;
            }
        }
        return false;
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).touchUp(screenX, screenY, pointer, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean mouseMoved(int screenX, int screenY) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).mouseMoved(screenX, screenY)) {
                return true;
            }
        }
        return false;
    }

    public boolean onScroll(float amountX, float amountY) {
        for (int i = input.processors.size() - 1; i >= 0; i--) {
            if (input.processors.get(i).scrolled(amountX, amountY)) {
                return true;
            }
        }
        return false;
    }

    /* Lifecycle */

    /** The area of the window the screen lays itself out in, in window pixels from the top left. */
    public void setViewport(int left, int top, int width, int height) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    @Override
    public final void show() {
        shown = true;
        input.enabled = true;
        Gdx.input.setInputProcessor(input);
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        onShow();
    }

    @Override
    public final void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        input.enabled = false;
        if (Gdx.input.getInputProcessor() == input) {
            Gdx.input.setInputProcessor(null);
        }
        onHide();
    }

    public final boolean isShown() {
        return shown;
    }

    @Override
    public void resize(int width, int height) {
        setViewport(0, 0, width, height);
    }

    /** Draws the layers in one frame of the drawing context. */
    @Override
    public void render(float delta) {
        final int width = Gdx.graphics.getWidth();
        final int height = Gdx.graphics.getHeight();
        final Options options = config.options;
        if (options == null || options.clear) {
            if (options == null) {
                Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
            } else {
                Gdx.gl.glClearColor(options.red, options.green, options.blue, options.alpha);
            }
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        settings.beginFrame(width, height);
        try {
            for (InputProcessor layer : input.processors) {
                if (layer instanceof StageInput) {
                    ((StageInput) layer).draw(settings);
                }
            }
        } finally {
            settings.endFrame();
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        hide();
    }
}
