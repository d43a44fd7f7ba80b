package com.drametro.flatgraph.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so reflection can find it, and allowed only on fields, not on methods or types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface ParentField {
    /**
     * Required: The name of the field in the parent class to which this child record is assigned.
     */
    String field();

    /**
     * Required: The Java Class of the parent entity.
     */
    Class<?> target();
}
