/*
 * Produces a user agent of space-separated name/version pairs. The LibraryVersion set supplied by
 * the component container is formatted once at construction; getUserAgent then appends pairs for
 * whatever libraries MapModel holds at the time of each call.
 */
package libraries;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a user agent string from the registered library versions.
 */
public class UserAgentInfo implements RationaleHelper {

  private final String userAgent;

  private final MapModel source;

  UserAgentInfo(Set<LibraryVersion> libraryVersions, MapModel source) {
    this.userAgent = formatLibraries(libraryVersions);
    this.source = source;
  }

  /**
   * Registers the class as the RationaleHelper that depends on the set of all LibraryVersion
   * components.
   */
  public static Component component() {
    return Component.builder(RationaleHelper.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .f(UserAgentInfo::create)
        .d();
  }

  private static RationaleHelper create(ComponentContainer container) {
    Set<LibraryVersion> libs = container.d(LibraryVersion.class);
    return new UserAgentInfo(libs, MapModel.instance());
  }

  /**
   * Joins entries in the set's iteration order with a single space, for example {a/1, b/2} gives
   * "a/1 b/2"; an empty set gives an empty string.
   */
  private static String formatLibraries(Set<LibraryVersion> libraries) {
    StringBuilder userAgent = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraries.iterator(); iterator.hasNext(); ) {
      LibraryVersion value = iterator.next();
      userAgent.append(value.getLibraryName()).append('/').append(value.getVersion());
      if (iterator.hasNext()) {
        userAgent.append(' ');
      }
    }

    return userAgent.toString();
  }

  @Override
  public String getUserAgent() {

    // MapModel's libraries are re-read and formatted on every call rather than cached.
    return source.getLibraries().isEmpty() ? userAgent : userAgent + " " + formatLibraries(source.getLibraries());
  }
}
