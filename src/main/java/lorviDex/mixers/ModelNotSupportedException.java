/*
 * Raised when no firmware list exists for a model name, with that name embedded in the message as
 * given.
 */
package lorviDex.mixers;

import lorviDex.protocol.ProtocolError;

public final class ModelNotSupportedException extends ProtocolError {
    public ModelNotSupportedException(String model) {
        super("The console model " + model + " is not supported");
    }
}
