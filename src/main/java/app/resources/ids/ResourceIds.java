/*
 * Holds one mutable integer resource identifier as a public static field.
 */
package app.resources.ids;

public abstract class ResourceIds {
   public static int resourceId = 2131165346;
}
