/*
 * Pairs a choice label with its numeric value for an enum definition.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.choice.Choice;
import lorviDex.dson.DsonKey;

public class EnumDef {

    public EnumDef() {
    }

    public EnumDef(Choice choice) {
        this.name = choice.label;
        this.id = choice.value;
    }

    @DsonKey
    public String name;

    @DsonKey
    public int id;

}
