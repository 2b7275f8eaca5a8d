/*
 * Builds a tree of the visible entries under a menu. Entries that carry a value or a valid item
 * are listed by key in val; the others are descended into and kept under child only if something
 * is found beneath them.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.dson.DsonKey;
import lorviDex.menu.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataPathsDto {

    @DsonKey
    public Map<String, DataPathsDto> child = new HashMap<>();

    @DsonKey
    public List<String> val = new ArrayList<>();

    public DataPathsDto() {
    }

    /**
     * For example, visible children "gain" with a value and "eq" holding only "freq" with a value
     * give val ["gain"] and child {"eq": {val ["freq"], child null}}.
     */
    public DataPathsDto(Menu menu) {
        for (Menu sub : menu.children()) {

            // A hidden entry is skipped together with everything beneath it.
            if (!sub.asItem().isVisible()) {
                continue;
            }

            if (sub.getValue() != null || sub.asItem().isValid()) {
                val.add(sub.key());

            } else {
                DataPathsDto subSub = new DataPathsDto(sub);
                // Empty lists were set to null by the nested constructor, so this keeps only
                // subtrees containing at least one visible value.
                if (subSub.val != null || subSub.child != null) {
                    child.put(sub.key(), new DataPathsDto(sub));
                }
            }
        }

        // Empty collections become null so a node with nothing beneath it carries neither field.
        if (child.isEmpty()) {
            child = null;
        }

        if (val.isEmpty()) {
            val = null;
        }
    }

}
