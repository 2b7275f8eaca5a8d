package lorviDex.serial;

import java.io.IOException;
import java.io.Writer;

/**
 * A piece of serialized text, such as a separator, that writes itself to the output.
 */
public abstract class Token {

    public abstract void write(Writer output) throws IOException;
}
