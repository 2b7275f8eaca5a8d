package org.dranevik.ms.api.web.dto.console;

import lorviDex.choice.Choice;
import lorviDex.dson.DsonKey;

public class EnumDef {

    public EnumDef() {
    }

    public EnumDef(Choice choice) {
        this.name = choice.name;
        this.id = choice.id;
    }

    @DsonKey
    public String name;

    @DsonKey
    public int id;

}
