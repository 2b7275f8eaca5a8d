/*
 * Holds a long count beside a list of setting items that starts empty.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class SettingsPageDto {

    @DsonKey
    public long count;

    @DsonKey
    public List<AppSettingDto> items = new ArrayList<>();

}
