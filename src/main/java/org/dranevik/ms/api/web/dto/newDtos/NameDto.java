/*
 * Wraps a single name string tagged with DsonKey.
 */
package org.dranevik.ms.api.web.dto.newDtos;

import lorviDex.dson.DsonKey;

public class NameDto {
    @DsonKey
    public String name;
}
