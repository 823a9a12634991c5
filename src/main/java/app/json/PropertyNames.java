/*
 * Annotation kept at runtime that holds property names, empty unless given.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to retrieve PropertyNames
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyNames
{
	String[] propertyNames() default { };
}
