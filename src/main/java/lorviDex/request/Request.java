package lorviDex.request;

/**
 * A request that carries data to be turned into an object by a decoder.
 */
public interface Request {
}
