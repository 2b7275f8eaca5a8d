package lorviDex.trace;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of stack traces for error reports.
 */
public final class StackTraces {

    private StackTraces() {
    }

    /** The stack trace of the throwable with its causes, as printStackTrace writes it. */
    public static String format(Throwable throwable) {
        final StringWriter out = new StringWriter();
        try (PrintWriter writer = new PrintWriter(out)) {
            throwable.printStackTrace(writer);
        }
        return out.toString();
    }
}
