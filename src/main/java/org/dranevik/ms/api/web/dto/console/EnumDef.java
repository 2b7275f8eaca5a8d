package org.dranevik.ms.api.web.dto.console;

import lorviDex.choice.Choice;
import lorviDex.dson.DsonKey;

public class EnumDef {

    public EnumDef() {
    }

    public EnumDef(Choice choice) {
        this.label = choice.label;
        this.value = choice.value;
    }

    @DsonKey
    public String name;

    @DsonKey
    public int id;

}
