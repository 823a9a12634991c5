/*
 * Holds one mutable integer theme identifier as a public static field.
 */
package app.resources.ids;

public abstract class ThemeIds {
  public static int themeId = 2130969043;
}
