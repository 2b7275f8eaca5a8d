/*
 * Turns each Endpoint of a search result collection into a flat entry holding alias, name, type
 * and address text. Entries are added in the collection's iteration order.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.dson.DsonKey;
import lorviDex.collect.ItemCollection;
import lorviDex.device2.Endpoint;

import java.util.ArrayList;
import java.util.List;

public class ConsoleSearchResultsDto {
    @DsonKey
    public List<ResultDto> results = new ArrayList<>();

    public ConsoleSearchResultsDto(ItemCollection<Endpoint> r) {
        for (Endpoint res : r) {
            results.add(new ResultDto(res));
        }
    }

    public static class ResultDto {
        @DsonKey
        public String name;

        @DsonKey
        public String model;

        @DsonKey
        public String version;

        @DsonKey
        public String ip;

        public ResultDto(Endpoint result) {
            name = result.alias;
            model = result.name;
            version = result.type;
            // drop the leading '/' of the address text
            ip = result.address.toString().substring(1);
        }
    }
}
