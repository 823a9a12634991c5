/*
 * Collects path operations and replays them onto an Android Path through PathOperationApplier;
 * only code in this package can add operations.
 */
package app.path.ops;

import android.graphics.Path;

import d1.PathOperationApplier;

import java.util.ArrayList;
import java.util.List;

public class PathOperationList {
  private final List operations = new ArrayList();

  /**
   * Duplicates are kept, so an operation added twice is applied twice.
   */
  void addOperation(PathOperation operation) {
    this.operations.add(operation);
  }

  // Applies the operations in reverse order of addition.
  public void apply(Path path) {
    for (int i = this.operations.size() - 1; i >= 0; --i) {
      PathOperationApplier.apply(path, (PathOperation)this.operations.get(i));
    }
  }

}
