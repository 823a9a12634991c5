/*
 * Kotlin property reference to CacheSnapshot.data. get casts its receiver to CacheSnapshot, so any
 * other object fails with a ClassCastException, and returns getData() unchanged.
 */
package app.core;

import app.cache.CacheSnapshot;
import kotlin.jvm.internal.PropertyReference1Impl;

final class DeviceInfoAccessor extends PropertyReference1Impl {
  public static final DeviceInfoAccessor INSTANCE = new DeviceInfoAccessor();

  DeviceInfoAccessor() {
    super(
        CacheSnapshot.class,
        "data",
        "getData()Ljava/lang/Object;",
        0);
  }

  @Override
  public Object get(Object receiver) {
    return ((CacheSnapshot)receiver).getData();
  }
}
