/*
 * Supplies the fields that AppSettingDto and PresetDto inherit. It includes a nested UserDto
 * owner, so both share one layout for identity, ownership, revision and rating.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class SharedItemDto {

    @DsonKey
    public long id;

    @DsonKey
    public UserDto owner;

    @DsonKey
    public long created;

    @DsonKey
    public long updated;

    @DsonKey
    public int revision;

    @DsonKey
    public boolean publicAccess;

    @DsonKey
    public float rating;

    @DsonKey
    public String name;

    @DsonKey
    public String description;

}
