/*
 * Writes a single comma character to the given Writer as a serial token.
 */
package lorviDex.model;

import java.io.IOException;
import java.io.Writer;

/**
 * Output a comma between elements.
 */
public final class Comma extends lorviDex.serial.Token {

    @Override
    public final void write(Writer output) throws IOException {
        output.write(',');
    }
}
