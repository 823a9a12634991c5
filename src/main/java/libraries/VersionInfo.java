/*
 * Returns the Kotlin runtime's version string, or null when Kotlin classes cannot be loaded.
 */
package libraries;

import kotlin.KotlinVersion;

public abstract class VersionInfo {

  public static String getVersionName() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ignored) {
      return null;
    }
  }
}
