/*
 * Mirrors a tree of scope registries as nested categories, one per scope with its id, name and
 * description. Each category builds its children recursively, so a leaf has an empty children list
 * rather than null.
 */
package org.dranevik.ms.api.web.dto.console;

import lorviDex.dson.DsonKey;
import lorviDex.scope.ScopeRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * DTO version of {@link ScopeRegistry}.
 */
public class DataCategories {

    @DsonKey
    public final List<CategoryDto> categories = new ArrayList<>();

    /**
     * Top-level categories keep the order of the given array.
     */
    public DataCategories(ScopeRegistry[] scopes) {
        for (ScopeRegistry scope : scopes) {
            categories.add(new CategoryDto(scope));
        }
    }

    public static class CategoryDto {

        @DsonKey
        public int id;

        @DsonKey
        public String name;

        @DsonKey
        public String description;

        @DsonKey
        public final List<CategoryDto> children = new ArrayList<>();

        public CategoryDto(ScopeRegistry scope) {
            this.id = scope.id;
            this.name = scope.name;
            this.description = scope.description;

            // Recursion ends at scopes with no children.
            for (ScopeRegistry child : scope.children) {
                children.add(new CategoryDto(child));
            }
        }
    }

}
