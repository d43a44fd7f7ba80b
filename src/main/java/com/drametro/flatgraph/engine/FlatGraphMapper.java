/*
 * Rebuilds an object graph from flat rows: each annotated row field either opens an entity of its
 * target class or sets a field on the entity already opened for that class in the same row.
 * Entities are shared across rows by class, ID value and parent entity, so a repeated ID reuses
 * one object.
 */
package com.drametro.flatgraph.engine;

import com.drametro.flatgraph.annotation.*;
import com.drametro.flatgraph.metadata.FieldMapping;
import java.util.*;

/**
 * Maps flat DTO rows to root entities holding their children. A DTO declares each entity's ID
 * field first, and a parent's fields before its children's.
 */
public class FlatGraphMapper {
    @SuppressWarnings("unchecked")
    public static <T> List<T> map(List<?> rows, NullIdStrategy nullIdStrategy)
            throws ReflectiveOperationException {
        var roots = new ArrayList<T>();
        // Every entity seen so far, keyed by [class, ID, parent entity]; the parent in the key
        // keeps equal child IDs under different parents apart.
        var entities = new HashMap<List<Object>, Object>();
        for (var row : rows) {
            // Entity per class for the current row only; a parent must be opened here before its
            // children, so their parent lookup finds it.
            var rowEntities = new HashMap<Class<?>, Object>();
            for (var field : row.getClass().getDeclaredFields()) {
                var parentField = field.getAnnotation(ParentField.class);
                var childField = field.getAnnotation(ChildField.class);
                if (parentField == null && childField == null) {
                    continue;
                }
                // The last constructor argument is true only for the first annotated field of a
                // target in this row.
                var target = parentField != null ? parentField.target() : childField.target();
                var mapping = new FieldMapping(field, target, target.getDeclaredField(
                        parentField != null ? parentField.field() : field.getName()),
                        parentField != null ? null : childField.parent(), !rowEntities.containsKey(target));
                var value = field.get(row);
                // Parent fields have a null parentClass, and the HashMap returns null for that
                // key, so the entity becomes a root.
                var parent = rowEntities.get(mapping.parentClass());
                var key = Arrays.asList(target, value, parent);
                if (mapping.isId()) {
                    if (value == null && nullIdStrategy == NullIdStrategy.THROW) {
                        throw new IllegalStateException("Null ID for " + target);
                    }
                    var entity = entities.containsKey(key) ? entities.get(key)
                            : target.getDeclaredConstructor().newInstance();
                    rowEntities.put(target, entity);
                    // A repeated key joins nothing. Under SKIP a null-ID entity is still created
                    // and registered but never attached, so its later fields and children land on
                    // an orphan.
                    boolean joins = entities.putIfAbsent(key, entity) == null
                            && (value != null || nullIdStrategy != NullIdStrategy.SKIP);
                    if (joins && parent == null) {
                        roots.add((T) entity);
                    } else if (joins) {
                        // The parent's collection field is named by the child annotation and must
                        // already be non-null.
                        var children = parent.getClass().getDeclaredField(childField.field());
                        children.setAccessible(true);
                        ((Collection<Object>) children.get(parent)).add(entity);
                    }
                }
                mapping.targetField().set(rowEntities.get(target), value);
            }
        }
        return roots;
    }
}
