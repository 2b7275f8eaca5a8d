package lorviDex.xz;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The modes of the boxes of the layout editor.
 */
public final class Modes {

    private Modes() {
    }

    /** How a box is resized: {@link #CORNERS}, {@link #REGIONS} or {@link #MOVE_ONLY}. */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
    public @interface Handle {
        /** The four corner handles resize the box. */
        int CORNERS = 0;
        /** Nine regions of the box each resize or move it. */
        int REGIONS = 1;
        /** The box is only moved. */
        int MOVE_ONLY = 2;
    }
}
