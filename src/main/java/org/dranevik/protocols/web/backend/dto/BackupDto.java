/*
 * Holds a backup's long ID, its name and a long created value.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

public class BackupDto {

    @DsonKey
    public long id;

    @DsonKey
    public String name;

    @DsonKey
    public long created;

}
