/*
 * Kotlin property reference to CacheSnapshot.data, created once in the static initializer.
 * fallbackToCache maps each cached snapshot through it to pull out the stored data.
 */
package app.ui;

import app.cache.CacheSnapshot;

import kotlin.jvm.internal.PropertyReference1Impl;

final class CacheDataGetter extends PropertyReference1Impl {
   public static final CacheDataGetter instance;

   CacheDataGetter() {
      super(CacheSnapshot.class, "data", "getData()Ljava/lang/Object;", 0);
   }

   @Override
   public Object get(Object receiver) {
      return ((CacheSnapshot)receiver).getData();
   }

   static {
      CacheDataGetter getter = new CacheDataGetter();
      instance = getter;
   }
}
