/*
 * Links a DTO field to its counterpart field on a target class, with the parent class and an ID
 * flag, and opens both fields to reflective access when created.
 */
package com.drametro.flatgraph.metadata;

import java.lang.reflect.Field;

public record FieldMapping(
        Field dtoField,
        Class<?> targetClass,
        Field targetField,
        Class<?> parentClass,
        boolean isId
) {
    // Compact Constructor for setting accessible flags

    public FieldMapping {
        // Runs on every construction, so a null dtoField or targetField fails here with a
        // NullPointerException.
        dtoField.setAccessible(true);
        targetField.setAccessible(true);
    }
}
