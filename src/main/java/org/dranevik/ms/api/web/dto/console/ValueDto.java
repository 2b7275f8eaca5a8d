/*
 * Pairs a value with a format string.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.dson.DsonKey;

public class ValueDto {

    @DsonKey
    public Object value;

    @DsonKey
    public String format;

    public ValueDto() {
    }

    public ValueDto(Object value, String format) {
        this.value = value;
        this.format = format;
    }

}
