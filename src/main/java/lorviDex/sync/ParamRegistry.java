package lorviDex.sync;

import serialisation.ParameterOuterClass;

/**
 * A registry that can publish a value to the console as a named parameter message.
 */
public interface ParamRegistry {
    /** Sends the parameter message under the name. */
    void update(String name, ParameterOuterClass.Parameter parameter);
}
