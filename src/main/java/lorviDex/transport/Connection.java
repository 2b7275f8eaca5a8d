package lorviDex.transport;

import lorviDex.link.ModelConfig;

/**
 * The open connection to a console that a session runs on; outgoing bytes are written to it.
 */
public interface Connection extends PacketOutput, ModelConfig {
}
