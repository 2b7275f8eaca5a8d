package lorviDex.stage;

import com.badlogic.gdx.InputProcessor;

import lorviDex.render.Settings;
import lorviDex.screen.ScreenStage;

/**
 * A stage as a layer of a screen: it is drawn in the screen's frame and gets the input the screen
 * passes on to its layers.
 */
public final class StageInput implements InputProcessor {

    public final ScreenStage stage;

    public StageInput(ScreenStage stage) {
        this.stage = stage;
    }

    public void draw(Settings ctx) {
        if (stage.width > 0f && stage.height > 0f) {
            stage.draw(ctx, 1f);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return stage.keyDown(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return stage.keyUp(keycode);
    }

    @Override
    public boolean keyTyped(char character) {
        return stage.keyTyped(character);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return stage.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return stage.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return stage.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return stage.mouseMoved(screenX, screenY);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return stage.onScroll(amountX, amountY);
    }
}
