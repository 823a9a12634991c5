/*
 * Builds container components that add a LibraryVersion to the set of all registered versions,
 * either with a fixed version or with one a VersionResolver computes from the Android Context when
 * the container creates the component.
 */
package libraries;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

/**
 * Helper class for quickly emitting {@link LibraryVersion} components.
 */
public abstract class LibraryVersionComponents {

  public interface VersionResolver {
    String resolveVersion(Object context);
  }

  public static Component libraryComponent(String library, String version) {
    return Component.intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
  }

  /**
   * Declares Context as a required dependency so the container can supply it to the factory
   * lambda; the resolver is not called until then.
   */
  public static Component componentWithResolver(String library, VersionResolver versionResolver) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .f(container -> createLibraryVersion(library, versionResolver, container))
        .d();
  }

  /**
   * Fetches the Context from the container and pairs the resolver's answer with the library name.
   */
  private static LibraryVersion createLibraryVersion(String library, VersionResolver versionResolver, ComponentContainer container) {
    return LibraryVersion.create(library, versionResolver.resolveVersion(container.a(Context.class)));
  }
}
