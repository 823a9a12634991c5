/*
 * Kotlin property reference to CacheSnapshot.data, held as one static instance.
 * fallbackToCacheResource maps each cached snapshot through it before the data is wrapped in
 * Resource.Success.
 */
package app.ui;

import app.cache.CacheSnapshot;

import kotlin.jvm.internal.PropertyReference1Impl;

final class ResourceDataGetter extends PropertyReference1Impl {
   public static final ResourceDataGetter instance;

   ResourceDataGetter() {
      super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((CacheSnapshot)receiver).getData();
   }

   static {
      ResourceDataGetter getter = new ResourceDataGetter();
      instance = getter;
   }
}
