/*
 * Immutable LibraryVersion holding a library name and version, both required to be non-null, with
 * value equality over those two fields.
 */
package libraries;

final class LibraryVersionValue extends LibraryVersion {
  private final String libraryName;
  private final String version;

  LibraryVersionValue(String libraryName, String version) {
    // Each null argument fails at once with a NullPointerException naming the field, so the
    // getters never return null.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LibraryVersion, not only this class, by comparing name and version through the
    // getters.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.getLibraryName())
          && this.version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes by multiplying by 1000003 and XORing, so an equal name and
    // version give equal hashes, as equals requires.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

}
