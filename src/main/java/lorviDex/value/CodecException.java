/*
 * Thrown by TypeCodec decoders when too few payload bytes remain.
 */
package lorviDex.value;

import lorviDex.protocol.ProtocolError;

public final class CodecException extends ProtocolError {
}
