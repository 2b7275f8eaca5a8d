/*
 * Adds an integer feature bitmap to the inherited shared item fields.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class AppSettingDto extends SharedItemDto {

    @DsonKey
    public int featureBitmap;

}
