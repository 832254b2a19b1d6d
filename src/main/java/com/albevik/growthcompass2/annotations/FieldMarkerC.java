/*
 * Field-only marker annotation with runtime retention, so reflection can find it on fields.
 */
package com.albevik.growthcompass2.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target (ElementType.FIELD)
public @interface FieldMarkerC   {
}
