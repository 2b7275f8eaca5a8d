/*
 * Collects preset entries in a list that starts empty.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class PresetsDto {

    @DsonKey
    public List<PresetDto> items = new ArrayList<>();

}
