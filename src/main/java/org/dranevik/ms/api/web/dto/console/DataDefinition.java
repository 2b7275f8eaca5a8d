/*
 * Describes one parameter at a path, either as a list of allowed option names or as a value
 * definition, never both.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.param.Parameter;
import lorviDex.options.Option;
import lorviDex.dson.DsonKey;

public class DataDefinition {

    @DsonKey
    public ValueDefinition definition;

    @DsonKey
    public String[] constraints;

    public String path;

    public DataDefinition() {
    }

    public DataDefinition(String path, Parameter<?> parameter) {
        this.path = path;

        Option[] options = parameter.getOptions();
        // Any non-null options array, even an empty one, gives constraints and leaves definition
        // null.
        if (options != null) {
            constraints = new String[options.length];

            for (int i = 0; i < options.length; i++) {
                constraints[i] = options[i].getName();
            }

        } else {
            definition = new ValueDefinition(parameter);
        }
    }

}
