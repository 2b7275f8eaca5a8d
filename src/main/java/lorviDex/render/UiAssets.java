package lorviDex.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Textures that widgets draw tinted: the cap of a fader and its soft shadow, both white so the
 * theme colour gives them their look. Like {@link Settings#PIXEL}, the regions exist before a GL
 * context does and get their textures on the first {@link #load()} on the GL thread.
 */
public final class UiAssets {

    private static final int KNOB_WIDTH = 64;
    private static final int KNOB_HEIGHT = 112;
    private static final int KNOB_RADIUS = 10;
    /** Width of the faded edge of the shadow. */
    private static final int SHADOW_EDGE = 8;

    public final TextureRegion faderKnob = new TextureRegion();
    public final TextureRegion faderKnobShadow = new TextureRegion();

    private boolean loaded;

    /**
     * Makes the textures if a GL context exists and they are not made yet; returns this.
     */
    public synchronized UiAssets load() {
        if (loaded || Gdx.gl == null) {
            return this;
        }
        loaded = true;
        faderKnob.setRegion(roundedRect(KNOB_WIDTH, KNOB_HEIGHT, KNOB_RADIUS, 0));
        faderKnobShadow.setRegion(roundedRect(KNOB_WIDTH, KNOB_HEIGHT, KNOB_RADIUS, SHADOW_EDGE));
        return this;
    }

    /**
     * A white rounded rectangle; with a fade width above 0 the alpha falls off over that many
     * pixels towards the edge instead of ending sharply.
     */
    private static Texture roundedRect(int width, int height, int radius, int fade) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setBlending(Pixmap.Blending.None);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Distance of the pixel centre inside the rounded outline (negative outside).
                float cx = Math.max(radius - (x + 0.5f), (x + 0.5f) - (width - radius));
                float cy = Math.max(radius - (y + 0.5f), (y + 0.5f) - (height - radius));
                float inside;
                if (cx > 0 && cy > 0) {
                    inside = radius - (float) Math.sqrt(cx * cx + cy * cy);
                } else {
                    inside = Math.min(Math.min(x + 0.5f, width - x - 0.5f), Math.min(y + 0.5f, height - y - 0.5f));
                }
                float alpha = fade > 0 ? inside / fade : inside + 0.5f;
                alpha = Math.max(0.0f, Math.min(1.0f, alpha));
                pixmap.drawPixel(x, y, 0xffffff00 | Math.round(alpha * 255));
            }
        }
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pixmap.dispose();
        return texture;
    }
}
