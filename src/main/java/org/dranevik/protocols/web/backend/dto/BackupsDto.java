/*
 * Collects backup entries in a list that starts empty rather than null.
 */
package org.dranevik.protocols.web.backend.dto;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public class BackupsDto {

    @DsonKey
    public List<BackupDto> items = new ArrayList<>();

}
