package lorviDex.text;

import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.labels.StateLabel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text of a custom layout item, placed by a text position and fitted by a text format: scaled
 * down to the room it has, kept at its size on one line, or wrapped over as many lines as fit. It
 * shows a value line with an optional title above and caption below.
 */
public class TextLabel extends StateLabel {

    /** A text position: {@link #CENTER}, {@link #LEFT} or {@link #RIGHT}. */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
    public @interface TextPosition {
        int CENTER = Alignment.CENTER;
        int LEFT = Alignment.LEFT;
        int RIGHT = Alignment.RIGHT;
    }

    /** A text format: {@link #SCALE}, {@link #FIXED} or {@link #WRAP}. */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
    public @interface TextFormat {
        int SCALE = 0;
        int FIXED = 1;
        int WRAP = 2;
    }

    @TextFormat
    public int textFormat;

    public TextLabel(ScreenManager context, String text, @TextPosition int position, @TextFormat int format) {
        super(context);
        this.value.setText(text);
        this.value.setAlignment(position);
        this.textFormat = format;
    }

    public void setTextPosition(@TextPosition int position) {
        this.value.setAlignment(position);
        this.title.setAlignment(position);
        this.caption.setAlignment(position);
    }

    /** The size of the text, as the value line shows it. */
    public void setTextSize(float size) {
        this.value.setTextSize(size);
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        final float size = this.value.getTextSize();
        if (this.textFormat == TextFormat.WRAP && size > 0.0f) {
            this.value.maxLines = Math.max(1, (int) (this.value.height / size));
        } else {
            this.value.maxLines = 1;
        }
    }
}
