/*
 * Collects parameter definitions keyed by their path.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.param.Parameter;
import lorviDex.dson.DsonKey;

import java.util.HashMap;
import java.util.Map;

public class DataDefinitions {

    @DsonKey
    public Map<String, DataDefinition> definitions = new HashMap<>();

    public void add(String path, Parameter<?> parameter){
        // Adding the same path again replaces the earlier definition.
        definitions.put(path, new DataDefinition(path, parameter));
    }

}
