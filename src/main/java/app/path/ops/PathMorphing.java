/*
 * Declares a named step that interpolates between two supplied lists.
 */
package app.path.ops;

import java.util.List;

public interface PathMorphing {
  String getName();

  void interpolate(List first, List second);
}
