/*
 * Property-reference function that reads CacheSnapshot.getData, kept as a shared singleton to
 * unwrap snapshots; any other receiver fails with ClassCastException.
 */
package app.cache;

import kotlin.jvm.internal.PropertyReference1Impl;

final class SnapshotDataAccessor extends PropertyReference1Impl {

  SnapshotDataAccessor() {
    super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
  }

  @Override
  public Object get(Object receiver) {
      return ((CacheSnapshot)receiver).getData();
  }

  public static final SnapshotDataAccessor INSTANCE = new SnapshotDataAccessor();

}
