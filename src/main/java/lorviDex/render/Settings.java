package lorviDex.render;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayDeque;

/**
 * The drawing context handed to every element while a frame is drawn. It wraps a libGDX
 * {@link PolygonSpriteBatch} with a camera whose origin is the top-left corner of the window and
 * whose y axis grows downwards, the coordinate system of all elements. Flat shapes are drawn with
 * a shared white pixel tinted by the current colour.
 */
public class Settings {

    /**
     * A white 1x1 region. It is created empty so that elements can hold it before a GL context
     * exists; the first Settings gives it its texture.
     */
    public static final TextureRegion PIXEL = new TextureRegion();

    private static final String FONT_FILE = "com/badlogic/gdx/utils/lsans-15.fnt";
    private static BitmapFont.BitmapFontData fontData;
    private static float baseLineHeight;

    public final PolygonSpriteBatch batch;
    public final OrthographicCamera camera;
    private final Matrix4 identity = new Matrix4();
    private final BitmapFont font;
    private final GlyphLayout glyphs = new GlyphLayout();
    private Texture pixelTexture;

    /** The current clip in bottom-origin window pixels, or null when nothing is clipped. */
    private int[] clip;
    private final ArrayDeque<int[]> clipStack = new ArrayDeque<>();
    private final ArrayDeque<Float> alphaStack = new ArrayDeque<>();
    private float alpha = 1.0f;
    private float packedColor = Color.WHITE_FLOAT_BITS;
    private int frameWidth, frameHeight;

    /**
     * Must run on the GL thread.
     */
    public Settings() {
        batch = new PolygonSpriteBatch();
        camera = new OrthographicCamera();
        if (PIXEL.getTexture() == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            pixelTexture = new Texture(pixmap);
            pixmap.dispose();
            PIXEL.setRegion(pixelTexture);
        }
        font = new BitmapFont(fontData(), (TextureRegion) null, false);
        font.setUseIntegerPositions(false);
    }

    /**
     * The glyph data of the default font, flipped for the downwards y axis. It needs no GL context,
     * so text can be measured before anything is drawn.
     */
    public static synchronized BitmapFont.BitmapFontData fontData() {
        if (fontData == null) {
            fontData = new BitmapFont.BitmapFontData(new FileHandle(FONT_FILE, Files.FileType.Classpath) {
            }, true);
            baseLineHeight = fontData.lineHeight;
        }
        return fontData;
    }

    /**
     * The scale that makes the default font's line height equal to the given size.
     */
    public static float fontScale(float size) {
        fontData();
        return size <= 0.0f ? 1.0f : size / baseLineHeight;
    }

    /**
     * The width of a single line of text drawn with the default font at the given line height.
     */
    public static float textWidth(CharSequence text, float size) {
        if (text == null || text.length() == 0) {
            return 0.0f;
        }
        BitmapFont.BitmapFontData data = fontData();
        float width = 0.0f;
        BitmapFont.Glyph last = null;
        for (int i = 0; i < text.length(); i++) {
            BitmapFont.Glyph glyph = data.getGlyph(text.charAt(i));
            if (glyph == null) {
                glyph = data.missingGlyph;
                if (glyph == null) {
                    continue;
                }
            }
            if (last != null) {
                width += last.getKerning(text.charAt(i));
            }
            width += glyph.xadvance;
            last = glyph;
        }
        return width * fontScale(size);
    }

    /**
     * Starts a frame over a window of the given size in logical pixels.
     */
    public void beginFrame(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        camera.setToOrtho(true, width, height);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.setTransformMatrix(identity);
        clip = null;
        clipStack.clear();
        alphaStack.clear();
        alpha = 1.0f;
        setColor(Color.WHITE_FLOAT_BITS);
        batch.begin();
    }

    public void endFrame() {
        batch.end();
        disableClip();
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    /**
     * Kept for callers that reach the batch through the renderer.
     */
    public Settings renderer() {
        return this;
    }

    /**
     * Starts a separately flushed section: everything drawn before is sent to the GPU first.
     */
    public void begin() {
        batch.flush();
    }

    /**
     * Ends a section started with {@link #begin()}.
     */
    public void end() {
        batch.flush();
    }

    public void flush() {
        batch.flush();
    }

    // Colour

    /**
     * Sets the tint from a packed ABGR colour; the current alpha multiplier is applied.
     */
    public void setColor(float packed) {
        packedColor = packed;
        if (alpha >= 1.0f) {
            batch.setPackedColor(packed);
        } else {
            int abgr = Float.floatToRawIntBits(packed);
            int a = (int) (((abgr >>> 24) & 0xfe) * alpha);
            batch.setPackedColor(Float.intBitsToFloat((abgr & 0x00ffffff) | ((a & 0xfe) << 24)));
        }
    }

    public void setColor(Color color) {
        setColor(color.toFloatBits());
    }

    public void setColor(float r, float g, float b, float a) {
        setColor(Color.toFloatBits(r, g, b, a));
    }

    public float getColor() {
        return packedColor;
    }

    /**
     * Multiplies the alpha of everything drawn until {@link #popAlpha()}.
     */
    public void pushAlpha(float factor) {
        alphaStack.push(alpha);
        alpha *= factor;
        setColor(packedColor);
    }

    public void popAlpha() {
        alpha = alphaStack.isEmpty() ? 1.0f : alphaStack.pop();
        setColor(packedColor);
    }

    // Drawing

    public void draw(TextureRegion region, float x, float y, float width, float height) {
        if (region == null || region.getTexture() == null) {
            return;
        }
        batch.draw(region, x, y, width, height);
    }

    /**
     * Fills a rectangle with a region stretched over it; the same as {@link #draw}.
     */
    /** The same as {@link #draw(TextureRegion, float, float, float, float)}. */
    public void drawImage(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    public void fill(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }

    /**
     * Fills a rectangle in the current colour.
     */
    public void fillRect(float x, float y, float width, float height) {
        draw(PIXEL, x, y, width, height);
    }

    /**
     * Draws the outline of a rectangle, the lines lying inside it.
     */
    public void drawBorder(float x, float y, float width, float height, float thickness) {
        float t = Math.min(thickness, Math.min(width, height) * 0.5f);
        fillRect(x, y, width, t);
        fillRect(x, y + height - t, width, t);
        fillRect(x, y + t, t, height - 2 * t);
        fillRect(x + width - t, y + t, t, height - 2 * t);
    }

    public void drawLine(float x1, float y1, float x2, float y2, float thickness) {
        if (PIXEL.getTexture() == null) {
            return;
        }
        float dx = x2 - x1, dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0.0f) {
            return;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        batch.draw(PIXEL, x1, y1 - thickness * 0.5f, 0.0f, thickness * 0.5f, length, thickness, 1.0f, 1.0f, angle);
    }

    /**
     * Draws a polygon shape whose vertices are already in screen coordinates, moved by x and y.
     */
    public void drawShape(PolygonRegion shape, float x, float y) {
        if (shape == null || shape.getRegion().getTexture() == null) {
            return;
        }
        batch.draw(shape, x, y);
    }

    /**
     * Draws a text with its top-left corner at x, y; size is the line height in pixels and align
     * a libGDX {@link com.badlogic.gdx.utils.Align} value within the given width.
     */
    public void drawText(String text, float x, float y, float width, float size, int align, boolean wrap) {
        if (text == null || text.isEmpty() || PIXEL.getTexture() == null) {
            return;
        }
        BitmapFont.BitmapFontData data = font.getData();
        synchronized (data) {
            float oldX = data.scaleX, oldY = data.scaleY;
            data.setScale(fontScale(size));
            font.setColor(batch.getColor());
            glyphs.setText(font, text, font.getColor(), width, align, wrap);
            font.draw(batch, glyphs, x, y);
            data.setScale(oldX, oldY);
        }
    }

    public BitmapFont getFont() {
        return font;
    }

    // Clipping and state

    /**
     * Clips drawing to a rectangle in bottom-origin window pixels.
     */
    public void clip(int x, int y, int width, int height) {
        batch.flush();
        clip = new int[] {x, y, Math.max(0, width), Math.max(0, height)};
        applyClip();
    }

    /**
     * Saves the current clip; {@link #popClip()} restores it.
     */
    public void pushClip() {
        clipStack.push(clip == null ? new int[0] : clip.clone());
    }

    /**
     * Saves the current clip and narrows it to a rectangle in element coordinates.
     */
    public void pushClip(float x, float y, float width, float height) {
        pushClip();
        int left = Math.round(x);
        int bottom = Math.round(frameHeight - y - height);
        int right = Math.round(x + width);
        int top = Math.round(frameHeight - y);
        if (clip != null) {
            left = Math.max(left, clip[0]);
            bottom = Math.max(bottom, clip[1]);
            right = Math.min(right, clip[0] + clip[2]);
            top = Math.min(top, clip[1] + clip[3]);
        }
        clip(left, bottom, right - left, top - bottom);
    }

    public void popClip() {
        batch.flush();
        int[] saved = clipStack.isEmpty() ? new int[0] : clipStack.pop();
        clip = saved.length == 0 ? null : saved;
        applyClip();
    }

    /**
     * Ends every clip and transform that callers set up directly on the batch.
     */
    public void restoreState() {
        batch.flush();
        batch.setTransformMatrix(identity);
        clipStack.clear();
        clip = null;
        disableClip();
    }

    private void applyClip() {
        if (Gdx.gl == null) {
            return;
        }
        if (clip == null) {
            disableClip();
            return;
        }
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        HdpiUtils.glScissor(clip[0], clip[1], clip[2], clip[3]);
    }

    private void disableClip() {
        if (Gdx.gl != null) {
            Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        }
    }

    public void dispose() {
        batch.dispose();
        font.dispose();
        if (pixelTexture != null) {
            PIXEL.setTexture(null);
            pixelTexture.dispose();
        }
    }
}
