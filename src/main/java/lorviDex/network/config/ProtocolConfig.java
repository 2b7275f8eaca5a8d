package lorviDex.network.config;

/**
 * Stand-in: the protocol settings of a console model whose protocol is not part of this build;
 * it holds no settings.
 */
public class ProtocolConfig {
}
