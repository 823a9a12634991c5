package libraries;

public abstract class VersionInfo {

  public static String getVersionName() {
    // Returns null when the class holding the version is absent at runtime.
    try {
      return eb.e_2.s.toString();
    } catch (NoClassDefFoundError ignored) {
      return null;
    }
  }
}
