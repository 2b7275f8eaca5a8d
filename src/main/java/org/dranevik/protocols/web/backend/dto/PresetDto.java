/*
 * Adds a console ID, a console model and type fields in two string forms to the inherited shared
 * item fields.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class PresetDto extends SharedItemDto {

    @DsonKey
    public int consoleId;

    @DsonKey
    public String consoleModel;

    @DsonKey
    public String type;

    @DsonKey
    public String typeStr;

}
