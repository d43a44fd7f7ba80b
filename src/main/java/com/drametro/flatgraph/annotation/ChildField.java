package com.drametro.flatgraph.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention lets reflection read this from a field at run time; with CLASS or SOURCE
 * retention, getAnnotation would return null.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface ChildField {
    /**
     * Required: Name of the field in the parent class that holds the collection of children.
     */
    String field();

    /**
     * Required: The Java Class of the child entity.
     */
    Class<?> target();

    /**
     * Required: The Java Class of the parent entity (relative to which this @ChildField is defined).
     */
    Class<?> parent();
}
