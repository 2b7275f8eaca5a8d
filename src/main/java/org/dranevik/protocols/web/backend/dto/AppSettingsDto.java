/*
 * Collects setting items in a list that starts empty rather than null.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class AppSettingsDto {

    @DsonKey
    public List<AppSettingDto> settings = new ArrayList<>();

}
