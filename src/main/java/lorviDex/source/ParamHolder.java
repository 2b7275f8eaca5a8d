package lorviDex.source;

/**
 * A strip node that holds value parameters of a console channel.
 */
public interface ParamHolder {
}
