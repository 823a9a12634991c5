package libraries;

import K4.c_2;
import K4.d_2;
import K4.q_2;

import android.content.Context;

/**
 * Helper class for quickly emitting {@link LibraryVersion} components.
 */
public abstract class LibraryVersionComponents {

  public interface VersionResolver {
    String resolveVersion(Object context);
  }

  /**
   * Component whose version is fixed when this method is called.
   */
  public static c_2 libraryComponent(String library, String version) {
    return c_2.l(LibraryVersion.create(library, version), LibraryVersion.class);
  }

  /**
   * The version is resolved when the container creates the component. The resolver receives the
   * Context taken from the container.
   */
  public static c_2 componentWithResolver(String library, VersionResolver versionResolver) {
    return c_2.m(LibraryVersion.class)
        .b(q_2.k(Context.class))
        .f(container -> createLibraryVersion(library, versionResolver, container))
        .d();
  }

  private static LibraryVersion createLibraryVersion(String library, VersionResolver versionResolver, d_2 container) {
    return LibraryVersion.create(library, versionResolver.resolveVersion(container.a(Context.class)));
  }
}
